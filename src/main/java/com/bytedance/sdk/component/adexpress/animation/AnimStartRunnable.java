/*
 * Posted by AnimEndListener after its delay. When run, it asks AnimatedContainer for a new height
 * animator for the listener's container and starts it at once.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.ValueAnimator;

public final class AnimStartRunnable implements Runnable {
    public final AnimEndListener owner;

    public AnimStartRunnable(AnimEndListener animEndListener) {
        this.owner = animEndListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnimEndListener animEndListener = this.owner;
        ValueAnimator heightAnimator = AnimatedContainer.createHeightAnimator(animEndListener.host);
        heightAnimator.start();
    }
}
