package app.prayer.ui;

import android.os.Handler;

import app.landebex.LoadCallback;

/**
 * Posts a message to the fragment's UI handler: {@code what=4} on success,
 * {@code what=3} on failure. Both skipped while {@code isPaused2} is set.
 */
public final class WidgetRefreshCallback implements LoadCallback {
    public final PrayerTimesFragment widget;

    public WidgetRefreshCallback(PrayerTimesFragment widget) { this.widget = widget; }

    @Override
    public final void onSuccess() {
        if (!widget.isPaused2) {
            // Read once, so the null check and the send use the same handler.
            final Handler handler = widget.uiHandler;
            // The 50 ms delay posts this after the current message instead of running it inline.
            if (handler != null) handler.sendEmptyMessageDelayed(4, 50L);
        }
    }

    @Override
    public final void onFailure() {
        if (!widget.isPaused2) {
            final Handler handler = widget.uiHandler;
            if (handler != null) handler.sendEmptyMessageDelayed(3, 50L);
        }
    }
}
