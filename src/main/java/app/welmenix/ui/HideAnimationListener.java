/*
 * When the hide animation ends, the time panel is removed from the layout and the floating action
 * button is shown again. Start and repeat events do nothing.
 */
package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {

    public final WelmenixMainFragment owner;

    public HideAnimationListener(WelmenixMainFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WelmenixMainFragment fragment = owner;
        // GONE rather than INVISIBLE, so the panel takes up no space afterwards.
        fragment.timePanel.setVisibility(View.GONE);
        fragment.fab.show();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
