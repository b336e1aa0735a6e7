// Stand-in for the MultiWaveHeader view (com.scwang.wave, not served): r is its running animator, c sets the wave progress.
package com.scwang.wave;

public class MultiWaveHeader extends android.view.View {
    public android.animation.ValueAnimator r;
    public float progress;

    public MultiWaveHeader(android.content.Context context) {
        super(context);
    }

    public void c(float progress) {
        this.progress = progress;
        invalidate();
    }
}
