package app.ui.reveal;

import android.animation.Animator;

/**
 * Listener for translation animations with full lifecycle events.
 *
 * <p>This listener bridges Android's AnimatorListener interface
 * with a custom FullAnimatorCallbacks system for comprehensive
 * animation event handling.
 *
 */
public final class TranslateAnimatorListener implements
    Animator.AnimatorListener {

    public final FullAnimatorCallbacks listener;

    public TranslateAnimatorListener(final RevealAnimationController listener) {

        this.listener = listener;
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled move still starts the
     * reveal.
     */
    @Override
    public final void onAnimationCancel(final Animator animation) {

        this.listener.onCancel();
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {

        this.listener.onEnd();
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {

        this.listener.onRepeat();
    }

    @Override
    public final void onAnimationStart(final Animator animation) {

        this.listener.onStart();
    }
}
