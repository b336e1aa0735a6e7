package app.ui.reveal;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.deser.std.k0_2;

/**
 * Base for reveal animations between a source view and a toolbar.
 *
 * <p>Derives the animation durations from the distance between the
 * views and the size of the toolbar.
 */
public abstract class ToolbarRevealAnimator {

    /**
     * These interpolators are static and shared by every animator instance.
     */
    public static final DecelerateInterpolator decelerateInterpolator =
        new DecelerateInterpolator();

    public static final AccelerateInterpolator accelerateInterpolator =
        new AccelerateInterpolator();

    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
        new AccelerateDecelerateInterpolator();

    /* Share of the duration proportional to the distance between the centres. */
    public long translationDuration;

    /* Share of the duration proportional to the toolbar's size. */
    public long scaleDuration;

    /**
     * Horizontal distance from the view's centre to the toolbar's centre.
     *
     * @param view The source view.
     * @param parent The destination toolbar.
     * @return X offset between the centres
     */
    public static int computeCenterX(
        final View view,
        final Toolbar parent) {

        // The result is (E(parent) + parent width / 2) - (E(view) + view width / 2). Half widths
        // use integer division. For example, 10 + 50 against 200 + 150 gives 290.
        final int left;

        left = k0_2.E(view);

        final int src;

        src = view.getWidth() / 2;

        final int origin;

        origin = (left + src);

        final int start;

        start = k0_2.E(parent);

        final int destination;

        destination = parent.getWidth() / 2;

        return ((start + destination) - origin);
    }

    /**
     * Vertical distance from the view's centre to the toolbar's centre.
     *
     * @param view The source view.
     * @param parent The destination toolbar.
     * @return Y offset between the centres
     */
    public static int computeCenterY(
        final View view,
        final Toolbar parent) {

        // Same as the horizontal case, using J and heights.
        final int top;

        top = k0_2.J(view);

        final int src;

        src = view.getHeight() / 2;

        final int origin;

        origin = (top + src);

        final int start;

        start = k0_2.J(parent);

        final int destination;

        destination = parent.getHeight() / 2;

        return ((start + destination) - origin);
    }

    /**
     * Animate element back to its original state.
     *
     * @param target The element to animate.
     * @param callback Listener for animation events.
     */
    public abstract void animateBack(
        final View target,
        final ShowOnStartController callback);

    /**
     * Calculate animation durations based on view positions.
     *
     * <p>Durations are proportional to the relative magnitude of
     * translation and scaling operations required for the reveal animation.
     *
     * @param view The source of the animation.
     * @param parent The destination of the animation.
     * @param duration Base duration in milliseconds.
     */
    public final void setDurations(
        final View view,
        final Toolbar parent,
        final long duration) {

        final int centerX;

        centerX = computeCenterX(view, parent);

        final int centerY;

        centerY = computeCenterY(view, parent);

        final float moveFactor;

        // The larger axis offset is weighted by 1.5 against the toolbar's larger side. Longer
        // moves therefore take a larger share of the time.
        moveFactor = (float) Math.max(
            Math.abs(centerX), Math.abs(centerY)
        ) * 1.5F;

        final float scaleFactor;

        scaleFactor = (float) Math.max(
            Math.abs(parent.getWidth()),
            Math.abs(parent.getHeight())
        );

        final float normal;

        // If both factors are 0 the ratios are NaN. Casting NaN to long yields 0, so both
        // durations become 0.
        normal = moveFactor + scaleFactor;

        final float moveRatio;

        moveRatio = moveFactor / normal;

        final float oneMinusMoveRatio;

        // Example: offsets 100 and 40, a toolbar of 300 by 56 and a base of 900. The factors are
        // 150 and 300, so the durations are 300 and 600. Truncation can leave their sum a
        // millisecond short of the base.
        this.translationDuration = (long) ((float) duration * moveRatio);

        // This equals 1 - moveRatio.
        oneMinusMoveRatio = (scaleFactor / normal);

        this.scaleDuration = (long) ((float) duration * oneMinusMoveRatio);
    }

    /**
     * Trigger circular reveal animation.
     *
     * @param target View whose half width is the starting radius.
     * @param parent View to reveal.
     * @param callback Listener for animation events.
     */
    public abstract void circularReveal(
        final View target,
        final View parent,
        final HideViewCallback callback);

    /**
     * Fade animation with alpha transition.
     *
     * @param view Target view for fade animation.
     */
    public abstract void fadeIn(final View view);
}
