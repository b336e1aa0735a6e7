/*
 * When an animation ends and the owner's isPlaying is still true, calls rotateHandBackward on the
 * same image. ImageSlideListener does the mirror step with rotateHandForward, and once playback
 * stops neither one starts another rotation.
 */
package app.welmenix.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ImageAnimationListener implements Animation.AnimationListener {

    public final HalakaFragment owner;
    public final ImageView image;

    public ImageAnimationListener(HalakaFragment owner, ImageView image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        HalakaFragment halakaFragment = owner;
        if (halakaFragment.isPlaying) {
            halakaFragment.rotateHandBackward(image);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
