/*
 * When an animation ends and the owner's isPlaying is still true, calls rotateHandForward on the
 * same image. ImageAnimationListener does the mirror step with rotateHandBackward, and once
 * playback stops neither one starts another rotation.
 */
package app.welmenix.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ImageSlideListener implements Animation.AnimationListener {

    public final ImageView image;
    public final HalakaFragment owner;

    public ImageSlideListener(HalakaFragment owner, ImageView image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        HalakaFragment halakaFragment = owner;
        if (halakaFragment.isPlaying) {
            halakaFragment.rotateHandForward(image);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
