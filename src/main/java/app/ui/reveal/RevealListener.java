package app.ui.reveal;

import android.animation.Animator;

/**
 * Animation listener for circular reveal animations.
 *
 * <p>This listener forwards the start and end of a circular
 * reveal animation to a callback.
 */
public final class RevealListener implements
    Animator.AnimatorListener {

    public final ShortAnimatorCallbacks listener;

    public RevealListener(final HideViewCallback listener) {

        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        this.listener.onStart();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {

        this.listener.onEnd();
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the callback's onEnd still runs.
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
