/*
 * When its animation ends, restarts both hands without checking isPlaying, unlike the image
 * listeners: handViewSecond through rotateHandBackward and handView through rotateHandForward.
 */
package app.welmenix.ui;

import android.view.animation.Animation;

public final class SlideOutAnimationListener implements Animation.AnimationListener {

    public final HalakaFragment owner;

    public SlideOutAnimationListener(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        HalakaFragment halakaFragment = owner;
        halakaFragment.rotateHandBackward(halakaFragment.handViewSecond);
        halakaFragment.rotateHandForward(halakaFragment.handView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
