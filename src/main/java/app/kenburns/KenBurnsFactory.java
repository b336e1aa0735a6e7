package app.kenburns;

import android.graphics.RectF;

/**
 * An interface for plugging in custom ken burns effect generators.
 */
public interface KenBurnsFactory {

    /**
     * Generate an effect within provided bounds.
     * 
     * @param boundsRect rect which target content's rect has to be provided within
     * @param targetSize aspect ratio of the provided rect must be preserved while generating effects
     * @return an effect which follows provided constraints
     */
    KenBurnsEffect generate(RectF boundsRect, RectF targetSize);
}
