/*
 * Slides the owner's timePanel with the slide_down animation over 300 ms when the view is tapped,
 * and gives the owner to a SlideAnimationListener for the animation's end.
 */
package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draverio.ezanvakti.R;

public final class AnimatedClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public AnimatedClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        Animation animation = AnimationUtils.loadAnimation(welmenixMainFragment.getHostActivity(), R.anim.slide_down);
        // Clearing first drops any animation still attached, so a repeated tap replaces the
        // running slide with this new one.
        welmenixMainFragment.timePanel.clearAnimation();
        welmenixMainFragment.timePanel.setAnimation(animation);
        animation.setDuration(300);
        animation.start();
        animation.setAnimationListener(new SlideAnimationListener(welmenixMainFragment));
    }
}
