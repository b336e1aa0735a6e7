/*
 * Listener that hides its view with GONE when an animation finishes and ignores the other three
 * animator callbacks.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.view.View;

public final class Y_2 implements Animator.AnimatorListener {
    public final View A;

    public Y_2(View view) {
        this.A = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Because cancel on a running ValueAnimator also ends it, this runs after a cancel as
        // well.
        A.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
