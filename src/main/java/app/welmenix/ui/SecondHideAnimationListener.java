/*
 * When its hide animation ends, sets owner.menuPanel to GONE and shows owner.fab; the start and
 * repeat callbacks do nothing.
 */
package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hide animation listener
 */
public final class SecondHideAnimationListener implements Animation.AnimationListener {

    public final WelmenixMainFragment owner;

    public SecondHideAnimationListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hiding only at the end lets the animation play on a visible panel, and GONE then
        // releases its layout space.
        owner.menuPanel.setVisibility(View.GONE);
        owner.fab.show();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
