package app.prayer.ui;

import android.os.Handler;

/**
 * The clock handler that PrayerTimesFragment keeps (clockHandler); it handles no message.
 */
public final class ClockHandler extends Handler {
    public final PrayerTimesFragment fragment;

    public ClockHandler(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }
}
