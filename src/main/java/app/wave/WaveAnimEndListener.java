/*
 * Animator listener that, when an animation ends, sets field r of the held MultiWaveHeader to
 * null; the other callbacks keep the adapter's empty defaults.
 */
package app.wave;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.wave.MultiWaveHeader;

public final class WaveAnimEndListener extends AnimatorListenerAdapter {
    public final MultiWaveHeader header;

    public WaveAnimEndListener(MultiWaveHeader header) {
        this.header = header;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.header.r = null;
    }
}
