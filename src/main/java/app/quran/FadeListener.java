/*
 * Acts only when an animation ends on the khatm screen. If the join panel is not flagged open, it
 * is removed from layout, and unless the fragment is paused its fade view is cross-faded into the
 * toolbar over 300 ms.
 */
package app.quran;

import android.view.View;
import android.animation.Animator;

import app.animation.CrossFade;
import app.animator.AnimationBuilder;

public final class FadeListener implements Animator.AnimatorListener {
    public final KhatmFragment fragment;

    public FadeListener(KhatmFragment k) {
        this.fragment = k;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.fragment.panelOpen) {
            this.fragment.joinPanel.setVisibility(View.GONE);
            if (!this.fragment.paused) {
                AnimationBuilder builder = CrossFade.with(this.fragment.fadeView);
                builder.duration = 300L;
                builder.into(this.fragment.toolbar);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
