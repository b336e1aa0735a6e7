/*
 * When its animation ends, marks the fragment's first rotation as done and stores targetAlpha as
 * the fragment's currentAngle. Start and repeat events do nothing, so the fragment's values change
 * only after the animation has finished.
 */
package app.prayer.ui;

import android.view.animation.Animation;

public final class FadeAnimationListener implements Animation.AnimationListener {
    public final PrayerTimesFragment fragment;
    public final float targetAlpha;

    public FadeAnimationListener(PrayerTimesFragment fragment, float targetAlpha) {
        this.fragment = fragment;
        this.targetAlpha = targetAlpha;
    }

    @Override public final void onAnimationStart(Animation a) {}
    @Override public final void onAnimationRepeat(Animation a) {}

    @Override
    public final void onAnimationEnd(Animation a) {
        fragment.firstRotation = false;
        fragment.currentAngle = targetAlpha;
    }
}
