package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Runs the time panel animation for 300 ms. SlideAnimationListener handles its end.
 */
public final class AnimatedClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public AnimatedClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        Animation animation = AnimationUtils.loadAnimation(welmenixMainFragment.getHostActivity(), 2130772065);
        // Clearing first cancels any animation already running on the panel.
        welmenixMainFragment.timePanel.clearAnimation();
        welmenixMainFragment.timePanel.setAnimation(animation);
        animation.setDuration(300);
        animation.start();
        animation.setAnimationListener(new SlideAnimationListener(welmenixMainFragment));
    }
}
