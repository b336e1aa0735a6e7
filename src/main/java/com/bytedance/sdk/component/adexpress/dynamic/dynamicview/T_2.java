/*
 * Animator listener that sets its view to GONE when an animation ends; the start, cancel and
 * repeat callbacks do nothing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.view.View;

public final class T_2 implements Animator.AnimatorListener {
    public final View A;

    public T_2(View view) {
        this.A = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // ValueAnimator.cancel also reports onAnimationEnd, so a cancelled animation hides the
        // view too.
        A.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
