/*
 * Turns a load result into a delayed handler message for PrayerTimesFragment2: success posts 4 to
 * hide progress, and failure posts 7 to hide progress and reload. Nothing happens while the host
 * is paused or has no handler, and isLoading is cleared only when a message is actually posted.
 */
package app.prayer.ui;

import app.landebex.LoadCallback;

public final class ViewUpdateCallback
        implements LoadCallback {

    public final PrayerTimesFragment2 host;

    public ViewUpdateCallback(PrayerTimesFragment2 context) {
        host = context;
    }

    @Override
    public void onSuccess() {
        if (host.isPaused3) {
        } else {
            if (host.handler != null) {
                // The 50 ms delay queues the message behind work already on the handler rather
                // than handling it inline.
                host.handler.sendEmptyMessageDelayed(4,
                        50);
                host.isLoading = false;
            }
        }
    }

    @Override
    public void onFailure() {
        if (host.isPaused3) {
        } else {
            if (host.handler != null) {
                host.handler.sendEmptyMessageDelayed(7,
                        50);
                host.isLoading = false;
            }
        }
    }
}
