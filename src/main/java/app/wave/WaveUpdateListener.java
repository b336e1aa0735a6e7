/*
 * Update listener that takes each frame's animated value, which must be a Float or the cast
 * throws, and passes it to method c of the held MultiWaveHeader.
 */
package app.wave;

import android.animation.ValueAnimator;

import com.scwang.wave.MultiWaveHeader;

public final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MultiWaveHeader header;

    public WaveUpdateListener(MultiWaveHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.header.c(value);
    }
}
