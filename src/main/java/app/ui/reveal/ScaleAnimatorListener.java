package app.ui.reveal;

import android.animation.Animator;

/**
 * Animation listener for scale reveal animations.
 *
 * <p>This listener bridges Android's AnimatorListener interface
 * with a custom callback system for animation state management.
 */
public final class ScaleAnimatorListener implements
    Animator.AnimatorListener {

    public final FullAnimatorCallbacks listener;

    /**
     * Every event is forwarded, including cancel and repeat.
     */
    public ScaleAnimatorListener(final ShowOnStartController listener) {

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

    @Override
    public final void onAnimationCancel(final Animator animation) {

        this.listener.onCancel();
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {

        this.listener.onRepeat();
    }
}
