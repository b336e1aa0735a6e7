/*
 * Reacts to a repeating animator on an AnimatedWidget. When the animator starts, it fades the
 * widget's overlay view in. On every repeat it flips the widget's expanded flag, and restarts the
 * content view when the flag was set before the flip. Cancel and end callbacks do nothing.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class AlphaFadeListener implements Animator.AnimatorListener {
    public final AnimatedWidget target;

    public AlphaFadeListener(AnimatedWidget animatedWidget) {
        this.target = animatedWidget;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        AnimatedWidget animatedWidget = this.target;
        // The flag is read before it is toggled, so the content view restarts on every second
        // repeat. If the flag starts false, repeats 2, 4, 6 and so on restart it.
        if (AnimatedWidget.isExpanded(animatedWidget)) {
            AnimatedWidget.getContentView(animatedWidget).restart();
        }
        AnimatedWidget.setExpanded(animatedWidget, !AnimatedWidget.isExpanded(animatedWidget));
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        AnimatedWidget animatedWidget = this.target;
        // The 200 ms alpha ramp from 0 to 1 runs on its own animator, separate from the repeating
        // one this listener is attached to.
        ObjectAnimator animatorFloat = ObjectAnimator.ofFloat(AnimatedWidget.getOverlayView(animatedWidget), "alpha", 0.0f, 1.0f);
        animatorFloat.setDuration(200L);
        animatorFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorFloat.start();
        AnimatedWidget.getOverlayView(animatedWidget).setVisibility(View.VISIBLE);
    }
}
