/*
 * Download callback that passes the result to the fragment's handler as message 4 on success or 3
 * on failure, each after 50 ms. The message is dropped when the fragment is paused or has no
 * handler.
 */
package app.prayer.ui;

import app.landebex.LoadCallback;

public final class DelayedMessenger implements LoadCallback {
    public final PrayerTimesFragment3 fragment;

    public DelayedMessenger(PrayerTimesFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (!this.fragment.paused && this.fragment.handler != null) {
            this.fragment.handler.sendEmptyMessageDelayed(4, 50L);
        }
    }

    @Override
    public void onFailure() {
        if (!this.fragment.paused && this.fragment.handler != null) {
            this.fragment.handler.sendEmptyMessageDelayed(3, 50L);
        }
    }
}
