/*
 * Starts sync for the current entry only when its getMs() is above 40, so a value of 40 or less is
 * ignored. It passes the entry's name, imame, rotation, current count, ms, id and global count to
 * syncService.playAyet. It then sets autoAdvance, switches progressArc and the fab icon, and
 * slides timePanel down, with a HideAnimationListener for the slide's end.
 */
package app.welmenix.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.draverio.ezanvakti.R;

public final class SyncClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public SyncClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        if (welmenixMainFragment.currentWelmenix.getMs() > 40) {
            // startSync runs before the UI switches to sync mode. If startSync throws, the UI
            // stays as it is.
            try {
                welmenixMainFragment.syncService.playAyet(welmenixMainFragment.currentWelmenix.getName(), welmenixMainFragment.currentWelmenix.getImame(), welmenixMainFragment.currentWelmenix.getRotation(), welmenixMainFragment.currentWelmenix.getCurrentCount(), welmenixMainFragment.currentWelmenix.getMs(), welmenixMainFragment.currentWelmenix.getId(), welmenixMainFragment.currentWelmenix.getGlobalCount());
            } catch (Exception e) {
                Log.w("SyncClickListener", "startSync failed", e);
                return;
            }
            welmenixMainFragment.autoAdvance = true;
            welmenixMainFragment.progressArc.setSyncMode();
            welmenixMainFragment.fab.setImageResource(R.drawable.ic_sync_stop);
            Animation animation = AnimationUtils.loadAnimation(welmenixMainFragment.getHostActivity(), R.anim.slide_down);
            // This is the same 300 ms slide as in AnimatedClickListener, but its end goes to
            // HideAnimationListener instead.
            welmenixMainFragment.timePanel.clearAnimation();
            welmenixMainFragment.timePanel.setAnimation(animation);
            animation.setDuration(300);
            animation.start();
            animation.setAnimationListener(new HideAnimationListener(welmenixMainFragment));
        }
    }
}
