/*
 * Handles a tap on the main fragment's counter. It records tap timing and schedules delayed
 * messages on delayHandler. Unless auto-advance is on, it also raises the current item's counts,
 * plays vibration and sound feedback, and redraws the counter.
 */
package app.welmenix.ui;

import android.view.View;

import com.draverio.ezanvakti.welmenix.util.DhikrItem;

import time.TimeUtil;

public final class CounterClickListener implements View.OnClickListener {
    public final WelmenixMainFragment fragment;
    public CounterClickListener(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The previous tap time becomes lastSyncTime, so the gap to this tap sets the delay of
        // message 1.
        fragment.lastSyncTime = fragment.lastTapTime;
        fragment.lastTapTime = TimeUtil.now();
        fragment.delayHandler.removeMessages(1);
        // Message 1 fires after 1.1 times the gap, so taps 500 ms apart schedule it 550 ms later.
        // The earlier removeMessages(1) ensures only the latest tap's schedule is kept.
        fragment.delayHandler.sendEmptyMessageDelayed(1, (long) (1.1D * (double)(fragment.lastTapTime - fragment.lastSyncTime)));
        // Outside auto-advance the fab hides while tapping. Message 5 shows it again 3000 ms after
        // the most recent tap, since each tap removes the pending one first.
        if (!fragment.autoAdvance) {
            if (fragment.fab.isShown())
                fragment.fab.hide();
            fragment.delayHandler.removeMessages(5);
            fragment.delayHandler.sendEmptyMessageDelayed(5, 3000L);
        }

        try {
            // In auto-advance mode only the timing above is updated and no counts change.
            if (fragment.autoAdvance)
                return;

            // The global count and pendingCount grow by one on every counted tap. currentCount is
            // the count within the present round.
            fragment.currentWelmenix.setGlobalCount(1 + fragment.currentWelmenix.getGlobalCount());
            fragment.pendingCount += 1;
            fragment.currentWelmenix
                    .setCurrentCount(1 + fragment.currentWelmenix.getCurrentCount());
            // A longer vibration and a different sound mark each completed cycle
            if (fragment.currentWelmenix.getCurrentCount() % fragment.currentWelmenix
                    .getImame() == 0) {
                // This branch runs when currentCount is a multiple of getImame(). With 33, counts
                // 33 and 66 get the 160 ms vibration and the media player, and all other counts
                // get 40 ms and the sound pool.
                if (fragment.vibrateEnabled)
                    fragment.vibrator.vibrate(160L);
                if (fragment.sesEnabled)
                    fragment.mediaPlayer.start();
            } else {
                if (fragment.vibrateEnabled)
                    fragment.vibrator.vibrate(40L);
                if (fragment.sesEnabled)
                    fragment.soundPool.play(fragment.soundId, fragment.volume, fragment.volume, 1, 0, 1.0F);
            }
            // Target reached: restart the count
            if (fragment.currentWelmenix.getRotation() == fragment.currentWelmenix
                    .getCurrentCount()) {
                // The counter resets only when currentCount equals getRotation(). With a rotation
                // of 99, the 99th tap vibrates for 320 ms and sets the count back to 0.
                if (fragment.vibrateEnabled)
                    fragment.vibrator.vibrate(320L);
                fragment.currentWelmenix.setCurrentCount(0);
            }

            WelmenixMainFragment.updateCounterUi(fragment);
        } catch (Exception ex) {
            // After any exception during counting or feedback, the whole counter view set is
            // refreshed instead of calling updateCounterUi.
            System.gc();
            fragment.refreshCounterViews();
            return;
        }
    }
}
