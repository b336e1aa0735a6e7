package app.kenburns;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

import app.util3.ArrayComparator;

/**
 * Basic implementation of {@link KenBurnsFactory ken burns factory} for generating
 * {@link KenBurnsEffect ken burns effects} by randomly generating {@link RectF rects}
 * which are within the frame and have the target view's aspect ratio.
 */
public final class KenBurnsGenerator implements KenBurnsFactory {

    /**
     * Duration of the ken burns effect.
     */
    public final long durationMs;

    /**
     * Interpolator which used when animating between the rects.
     */
    public final Interpolator interpolator;

    /**
     * Source of random rects.
     */
    public final Random random;

    /**
     * Reference of the effect which generated in the previous cycle.
     *
     * <p>
     * <b>null</b> when no effect generation occurred yet.
     * </p>
     */
    public KenBurnsEffect lastEffect;

    /**
     * Copy of the frame {@link RectF rect} which limited the location of the start and end rects
     * during the latest generation.
     *
     * <p>
     * <b>null</b> when no rect generation occurred yet.
     * </p>
     */
    public RectF lastRect;

    /**
     * Seeding from the clock gives each instance a different sequence of crops. Every effect runs
     * for 10000 ms.
     */
    public KenBurnsGenerator() {
        random = new Random(System.currentTimeMillis());
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.durationMs = 10000L;
    }

    @Override
    public KenBurnsEffect generate(RectF frame, RectF target) {
        final RectF startRect;
        boolean frameChanged = true;
        boolean sizeChanged = true;

        // Starting from the previous end rect makes consecutive effects join without a jump.
        if (lastEffect != null) {
            // The previous effect's end rect is the candidate start of the next one.
            RectF lastEndRect = lastEffect.endRect;

            // Detect whether the frame or the target's aspect ratio has changed between generation
            // of this effect and our latest one.
            frameChanged = !frame.equals(lastRect);
            // If the target's aspect ratio differs from the last end rect, the old rect is not
            // reused.
            sizeChanged = !ArrayComparator.sameAspectRatio(lastEndRect, target);

            startRect = lastEndRect;
        } else {
            startRect = null;
        }

        // Check whether we can generate the next effect's start rect by using the last one
        // or if there is nothing to reuse and we need to generate again.
        final RectF originRect = startRect == null || frameChanged || sizeChanged ? randomCrop(frame, target) : startRect;

        // Always generate a novel random crop for the current effect's final destination.
        final RectF destinationRect = randomCrop(frame, target);
        // Both rects are built for the same target ratio, so the constructor's aspect-ratio check
        // accepts them.
        lastEffect = new KenBurnsEffect(originRect, destinationRect, durationMs, interpolator);
        // Keep a copy, so that later changes to the caller's frame cannot affect the next equality
        // check.
        lastRect = new RectF(frame);

        return lastEffect;
    }

    /**
     * Generate a random rect within provided area with aspect ratio equal to width
     * and height values of the target size.
     *
     * @param boundsRect bounds of the view to ensure generated rects are within bounds
     * @param targetSize size of the target view to apply the generated rect
     * @return generated rect for usage with the target view
     */
    public RectF randomCrop(RectF boundsRect, RectF targetSize) {
        // Determine the largest size which fits in the bounds and preserves
        // the same aspect ratio as the provided target size.
        float containerRatio = boundsRect.width() / boundsRect.height();
        // A zero height yields Infinity or NaN rather than an exception.
        float targetRatio = targetSize.width() / targetSize.height();
        RectF crop;
        // Example: a 1000x500 frame (ratio 2) with a 100x100 target (ratio 1) gives a crop ratio
        // of 5, so the crop is 500x500.
        if (containerRatio > targetRatio) {
            // Container is more "horizontal" than the target, and thus we need to take the
            // entire height and calculate the resulting maximum width possible to maintain
            // the target aspect ratio.
            float cropRatio = boundsRect.height() / (float) targetSize.height();
            // Scale the target width by the same factor that maps the target height onto the frame
            // height.
            float cropWidth = targetSize.width() * cropRatio;
            crop = new RectF(0, 0, cropWidth, boundsRect.height());
        } else {
            // Container is more "vertical" than the target, and thus we need to take the
            // entire width and calculate the resulting maximum height possible to maintain
            // the target aspect ratio.
            float cropRatio = boundsRect.width() / (float) targetSize.width();
            // Scale the target height by the same factor that maps the target width onto the frame
            // width.
            float cropHeight = targetSize.height() * cropRatio;
            crop = new RectF(0, 0, boundsRect.width(), cropHeight);
        }

        // Round the random value to two decimals, then map it into [0.75-1.00].
        float precisionFactor = (float) Math.pow(10, 2);
        // nextFloat is in [0,1), so the rounded value is 0.00 to 1.00 in steps of 0.01. Example:
        // 0.404 rounds to 0.40, which gives a factor of 0.85.
        float factor = Math.round(random.nextFloat() * precisionFactor) / precisionFactor * .25f + .75f;

        // Scale the crop by the factor above, decreasing its size between [0.75-1.00].
        float usedWidth = crop.width() * factor;
        float usedHeight = crop.height() * factor;

        // Ensure we pick a location within constraints.
        int xRange = (int) (boundsRect.width() - usedWidth);
        // The cast truncates. Example: a 1000 wide frame with a 425 wide crop leaves a range of
        // 575.
        int yRange = (int) (boundsRect.height() - usedHeight);

        // Generate X & Y locations which avoids invalid ranges.
        int startX = xRange > 0 ? random.nextInt(xRange) : 0;
        // nextInt needs a positive bound and returns a value from 0 to range-1. A range of zero or
        // less pins that side to 0.
        int startY = yRange > 0 ? random.nextInt(yRange) : 0;

        // Limit our crop to be within our constraints.
        return new RectF(startX, startY, startX + usedWidth, startY + usedHeight);
    }
}
