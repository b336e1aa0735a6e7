package app.kenburns;

import errors.IllegalShapeException;

import android.graphics.RectF;
import android.view.animation.Interpolator;

import app.util3.ArrayComparator;

/**
 * A ken burns effect animating between two {@link RectF rects} with the same aspect ratio.
 */
public final class KenBurnsEffect {

    /**
     * Origin of the effect.
     */
    public final RectF startRect;

    /**
     * Destination of the effect.
     */
    public final RectF endRect;

    /**
     * Duration of the effect.
     */
    public final long durationMs;

    /**
     * Interpolator which used to animate between rects.
     */
    public final Interpolator interpolator;

    /**
     * Difference between origin and the target's width.
     */
    public final float widthDelta;
    /**
     * Difference between origin and the target's height.
     */
    public final float heightDelta;
    /**
     * Difference between origin and the target's horizontal center.
     */
    public final float centerXDelta;
    /**
     * Difference between origin and the target's vertical center.
     */
    public final float centerYDelta;

    /**
     * Reusable {@link android.graphics.RectF area}.
     */
    public final RectF scratchRect = new RectF();

    /**
     * The effect holds the given rects themselves, not copies, so changing them later changes this
     * effect.
     */
    public KenBurnsEffect(final RectF startRect, final RectF endRect, final long durationMs, final Interpolator interpolator) {
        // Throws IllegalShapeException when the two rects' aspect ratios differ.
        if (!ArrayComparator.sameAspectRatio(startRect, endRect)) {
            throw new IllegalShapeException("Can't perform Ken Burns effect on rects with distinct aspect ratios!");
        }

        this.startRect = startRect;
        this.endRect = endRect;
        this.durationMs = durationMs;
        this.interpolator = interpolator;

        // Each delta is end minus start, so start plus delta times progress moves from start to
        // end. Example: widths of 400 and 500 give a widthDelta of 100.
        widthDelta = endRect.width() - startRect.width();
        heightDelta = endRect.height() - startRect.height();
        centerXDelta = endRect.centerX() - startRect.centerX();
        centerYDelta = endRect.centerY() - startRect.centerY();
    }
}
