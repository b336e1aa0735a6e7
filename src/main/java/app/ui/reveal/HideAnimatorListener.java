package app.ui.reveal;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Animation listener for circular reveal hide animations.
 *
 * <p>This listener hides a view after a circular
 * reveal animation completes and forwards start and end
 * to a callback.
 */
public final class HideAnimatorListener implements
    Animator.AnimatorListener {

    public final ShortAnimatorCallbacks listener;

    public final View view;

    public HideAnimatorListener(
        final ScaleBackAnimation listener,
        final Toolbar view) {

        this.listener = listener;

        this.view = view;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        this.listener.onStart();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {

        // The toolbar is hidden before the callback runs, because a reveal ending at a small
        // radius leaves the view visible.
        this.view.setVisibility(View.INVISIBLE);

        this.listener.onEnd();
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the hide and the scale-back still
     * happen.
     */
    @Override
    public final void onAnimationCancel(final Animator animation) {
        // Nothing to do.
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
        // Nothing to do.
    }
}
