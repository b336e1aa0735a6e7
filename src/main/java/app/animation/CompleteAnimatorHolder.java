package app.animation;

import android.animation.ValueAnimator;

public final class CompleteAnimatorHolder implements AnimatorProvider {

    /**
     * Public and never set here, so getAnimator returns null until it is assigned.
     */
    public ValueAnimator animator;

    /**
     * Returns the held {@link ValueAnimator animator} instance.
     *
     * @see AnimatorProvider
     */
    @Override
    public ValueAnimator getAnimator() {
        return animator;
    }
}
