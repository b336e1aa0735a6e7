/*
 * Animator listener that makes its view VISIBLE as soon as an animation starts; the end, cancel
 * and repeat callbacks do nothing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.view.View;

public final class U_2 implements Animator.AnimatorListener {
    public final View A;

    public U_2(View view) {
        this.A = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Lets a view previously set to GONE appear from the first animated frame.
        A.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
