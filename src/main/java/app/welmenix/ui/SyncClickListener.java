package app.welmenix.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Starts syncing the current entry, but only when its count is above 40. At 40 or below the click
 * does nothing.
 */
public final class SyncClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public SyncClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment welmenixMainFragment = owner;
        if (welmenixMainFragment.currentWelmenix.getCount() > 40) {
            // The UI switches to sync mode before startSync. An exception from startSync is
            // ignored, and the UI stays in sync mode.
            welmenixMainFragment.isSyncing = true;
            welmenixMainFragment.progressArc.setSyncMode();
            welmenixMainFragment.fab.setImageResource(2131231793);
            Animation animation = AnimationUtils.loadAnimation(welmenixMainFragment.getHostActivity(), 2130772065);
            welmenixMainFragment.timePanel.clearAnimation();
            welmenixMainFragment.timePanel.setAnimation(animation);
            animation.setDuration(300);
            animation.start();
            animation.setAnimationListener(new HideAnimationListener(welmenixMainFragment));
            try {
                welmenixMainFragment.syncService.startSync(welmenixMainFragment.currentWelmenix.getName(), welmenixMainFragment.currentWelmenix.getImame(), welmenixMainFragment.currentWelmenix.getRotasyon(), welmenixMainFragment.currentWelmenix.getNote(), welmenixMainFragment.currentWelmenix.getCount(), welmenixMainFragment.currentWelmenix.getId(), welmenixMainFragment.currentWelmenix.getTag());
            } catch (Exception e) {
            }
        }
    }
}
