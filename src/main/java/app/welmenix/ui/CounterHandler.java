/*
 * Handles two messages on the looper of the thread that built it: 0 redraws the remaining count,
 * and 1 submits pending taps and repeats every 10 seconds.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.os.Message;

public final class CounterHandler extends Handler {

    public final WelmenixFragment owner;

    public CounterHandler(WelmenixFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        WelmenixFragment fragment = owner;

        // Any what value other than 0 or 1 is ignored.
        if (what != 0) {
            if (what != 1) {
                return;
            }
            fragment.runCalculation();
            // Reposting keeps the cycle going until onPause removes message 1.
            sendEmptyMessageDelayed(1, 10000L);
            return;
        }

        fragment.countText.setText(String.format("%d", fragment.remaining));
    }
}
