package app.animation;

import android.animation.ValueAnimator;

/**
 * Gives callers one way to reach the animator of any holder class.
 */
public interface AnimatorProvider {

    /**
     * Returns the {@link ValueAnimator value animator} instance held by this provider.
     */
    ValueAnimator getAnimator();
}
