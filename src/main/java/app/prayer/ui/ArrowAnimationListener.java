package app.prayer.ui;

import android.view.animation.Animation;

/**
 * Ends the slow first move of the day-page marker: later moves take the short duration.
 */
public final class ArrowAnimationListener implements Animation.AnimationListener {
    public final VakitFragment fragment;

    public ArrowAnimationListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onAnimationStart(Animation animation) {}
    @Override public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.firstRotation = false;
    }
}
