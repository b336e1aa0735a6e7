/*
 * Follows the panel's show animation. panelHidden is set while it runs and cleared at its end. At
 * the end showTranslationText becomes true and the toolbar and bottom card are made visible again.
 */
package app.quran.ui2;

import android.view.View;
import android.view.animation.Animation;

public final class ShowAnimationListener implements Animation.AnimationListener {
    public final QuranFragment owner;

    public ShowAnimationListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.panelHidden = false;
        owner.showTranslationText = true;
        owner.activityRef().toolbar.setVisibility(View.VISIBLE);
        owner.bottomCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.panelHidden = true;
    }
}
