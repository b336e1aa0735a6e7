/*
 * When the hide animation ends, sets owner.timePanel to GONE and shows owner.fab again. Waiting
 * for the end keeps the panel on screen while it animates out.
 */
package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;

/** Listener for hiding the time panel */

public final class HideAnimationListener2 implements Animation.AnimationListener {

    public final WelmenixMainFragment owner;

    public HideAnimationListener2(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also frees the panel's space in the layout.
        owner.timePanel.setVisibility(View.GONE);
        owner.fab.show();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
