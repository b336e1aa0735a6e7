/*
 * Runs the toolbar reveal sequence. moveToToolbar moves the source view onto the toolbar's centre
 * at scale 1.2, and when that ends the controller calls circularReveal, which grows the toolbar
 * while the view is hidden. circularHide shrinks the toolbar, makes it invisible and leads to
 * animateBack, which returns the view to its original place. Timings come from the base class's
 * durations, which stay 0 until setDurations runs.
 */
package app.ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.widget.Toolbar;

/**
 * Default implementation of toolbar reveal animations.
 *
 * <p>This class provides concrete implementations of the reveal
 * animation methods, combining translation, scaling, and circular
 * reveal effects for smooth toolbar transitions.
 */
public final class DefaultToolbarAnimator extends ToolbarRevealAnimator {

    @Override
    public final void animateBack(
        final View target,
        final ShowOnStartController callback) {

        // Scale 1 and zero translation undo moveToToolbar; ShowOnStartController makes the view
        // visible again as this starts.
        target.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationX(0.0f)
                .translationY(0.0f)
                .setInterpolator(accelerateInterpolator)
                .setDuration(this.translationDuration)
                .setListener(new ScaleAnimatorListener(callback))
                .start();
    }

    @Override
    public final void circularReveal(
        final View target,
        final View parent,
        final HideViewCallback callback) {

        final int startX;

        startX = parent.getWidth() / 2;

        final int cx;

        // The circle's centre is the toolbar's left and top offset by half its size, for example
        // left 0 and width 300 give cx 150.
        cx = parent.getLeft() + startX;

        final int startY;

        startY = parent.getHeight() / 2;

        final int cy;

        cy = parent.getTop() + startY;

        final int x;

        x = parent.getWidth();

        final int y;

        y = parent.getHeight();

        final float diagonal;

        diagonal = (float) Math.hypot(x, y);

        final float finalRadius;

        // A 300 by 400 toolbar gives a diagonal of 500 and a final radius of 250, grown from half
        // the source view's width, such as 28 for a 56 wide view.
        finalRadius = (diagonal / 2.0f);

        final int startRadius;

        startRadius = target.getWidth() / 2;

        final Animator animator;

        animator = ViewAnimationUtils.createCircularReveal(
            parent, cx, cy, (float)
            startRadius, finalRadius
        );

        // The toolbar is made visible before the check below, so that check passes and the reveal
        // starts.
        parent.setVisibility(View.VISIBLE);

        animator.setInterpolator(decelerateInterpolator);

        final Animator.AnimatorListener listener;

        // RevealListener forwards the start to HideViewCallback, which hides the source view as
        // the toolbar appears.
        listener = new RevealListener(callback);

        animator.addListener(listener);

        final int visibility;

        visibility = parent.getVisibility();

        if (visibility == View.VISIBLE) {

            animator.setDuration(this.scaleDuration);

            animator.start();

            parent.setEnabled(true);
        }
    }

    @Override
    public final void fadeIn(final View view) {

        final AnimatorListenerAdapter listener;

        // The view is set visible when the fade starts, so a hidden view fades in from its current
        // alpha.
        listener = new ShowViewOnStartListener(view);

        view.animate().alpha(1.0f)
                .setDuration(this.scaleDuration)
                .setInterpolator(accelerateDecelerateInterpolator)
                .setListener(listener).start();
    }

    /**
     * Animate view movement to toolbar with translation and scaling.
     *
     * <p>This method combines translation and scaling to move the
     * source view onto the centre of the destination toolbar.
     *
     * @param target Source view to animate.
     * @param parent The destination toolbar.
     * @param callback Listener for lifecycle events.
     */
    public final void moveToToolbar(
        final View target,
        final View parent,
        final FullAnimatorCallbacks callback) {

        // The parent must be a Toolbar and the callback a RevealAnimationController, or the casts
        // throw ClassCastException.
        target.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .translationX(computeCenterX(target, (Toolbar) parent))
                .translationY(computeCenterY(target, (Toolbar) parent))
                .setInterpolator(accelerateInterpolator)
                .setDuration(this.scaleDuration)
                .setListener(new TranslateAnimatorListener(
                    (RevealAnimationController) callback
                )).start();
    }

    public final void circularHide(
        final View target,
        final View parent,
        final ShortAnimatorCallbacks callback) {

        final int startX;

        startX = parent.getWidth() / 2;

        final int cx;

        cx = parent.getLeft() + startX;

        final int startY;

        startY = parent.getHeight() / 2;

        final int cy;

        cy = parent.getTop() + startY;

        final int x;

        x = parent.getWidth();

        final int y;

        y = parent.getHeight();

        final float diagonal;

        diagonal = (float) Math.hypot(x, y);

        final int endRadius;

        endRadius = target.getWidth() / 2;

        final float startRadius;

        // The radii are swapped relative to circularReveal, so the circle shrinks from half the
        // diagonal to half the source view's width.
        startRadius = (diagonal / 2.0f);

        final Animator animator;

        animator = ViewAnimationUtils.createCircularReveal(
            parent, cx, cy, startRadius, (float) endRadius
        );

        animator.setInterpolator(decelerateInterpolator);

        final HideAnimatorListener listener;

        // At the end this listener sets the toolbar invisible, then calls
        // ScaleBackAnimation.onEnd, which starts animateBack.
        listener = new HideAnimatorListener(
            (ScaleBackAnimation) callback, (Toolbar) parent
        );

        animator.addListener(listener);

        // The toolbar is not made visible here, so if it is hidden already nothing starts and no
        // callback runs.
        if (parent.getVisibility() == View.VISIBLE) {

            animator.setDuration(this.scaleDuration);

            animator.start();

            parent.setEnabled(true);
        }
    }
}
