package app.kenburns;

import android.graphics.RectF;

import com.flaviofaria.kenburnsview.Transition;
import com.flaviofaria.kenburnsview.TransitionGenerator;

/**
 * An interface for plugging in custom ken burns effect generators.
 */
public interface KenBurnsFactory extends TransitionGenerator {

    /**
     * Generate an effect within provided bounds.
     * 
     * @param boundsRect rect which target content's rect has to be provided within
     * @param targetSize aspect ratio of the provided rect must be preserved while generating effects
     * @return an effect which follows provided constraints
     */
    KenBurnsEffect generate(RectF boundsRect, RectF targetSize);

    /** KenBurnsView asks for its next transition here: the generated effect as the view's Transition. */
    @Override
    default Transition generateNextTransition(RectF drawableBounds, RectF viewport) {
        KenBurnsEffect effect = generate(drawableBounds, viewport);
        return new Transition(effect.startRect, effect.endRect, effect.durationMs, effect.interpolator);
    }
}
