/*
 * Follows the panel's hide animation. panelHidden is set while it runs and cleared at its end. At
 * the end showTranslationText is also cleared and the toolbar and bottom card become invisible.
 */
package app.quran.ui2;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final QuranFragment owner;

    public HideAnimationListener(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.panelHidden = false;
        owner.showTranslationText = false;
        // INVISIBLE, unlike GONE, keeps these views' layout space.
        owner.activityRef().toolbar.setVisibility(View.INVISIBLE);
        owner.bottomCard.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.panelHidden = true;
    }
}
