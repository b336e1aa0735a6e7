/*
 * Handles the main fragment's timed messages and drops all of them while the fragment is paused.
 * Message 3 shows the milliseconds since startDate. Message 1 clears lastSyncTime and fades the
 * arc and both counter texts back to full opacity. Message 5 shows the fab.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

public final class TimerHandler extends Handler {
    public final WelmenixMainFragment fragment;
    public TimerHandler(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!fragment.paused)
            try {
                if (message.what == 3) {
                    fragment.totalTimeText.setText((new Date().getTime() - fragment.startDate.getTime() + " ms"));
                    // Message 3 reschedules itself every 50 ms. A message arriving while paused is
                    // dropped without rescheduling, so the loop ends at that point.
                    fragment.delayHandler.sendEmptyMessageDelayed(3, 50L);
                } else {
                    if (message.what == 1) {
                        // Clearing lastSyncTime marks the end of a tapping burst that
                        // CounterClickListener timed.
                        fragment.lastSyncTime = 0L;
                        fragment.progressArc.animate().alpha(1).start();
                        fragment.counterText.animate().alpha(1.0f).start();
                        fragment.totalText.animate().alpha(1.0f).start();
                    } else {
                        if (message.what == 5) {
                            fragment.fab.show();
                            return;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
    }
}
