/*
 * When an animation on an AnimatedContainer ends, this listener posts an AnimStartRunnable on that
 * container with a 200 ms delay, so the container's height animation starts after a short pause.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final AnimatedContainer host;

    public AnimEndListener(AnimatedContainer container) {
        host = container;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimStartRunnable runnable = new AnimStartRunnable(this);
        host.postDelayed(runnable, 200L);
    }
}
