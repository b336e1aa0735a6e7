/*
 * Listener that sets its view VISIBLE when an animation begins and ignores end, cancel and repeat.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.view.View;

public final class Z_2 implements Animator.AnimatorListener {
    public final View A;

    public Z_2(View view) {
        this.A = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Showing the view at start rather than at end keeps it visible for the whole animation.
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
