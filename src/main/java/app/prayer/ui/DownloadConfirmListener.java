package app.prayer.ui;

import android.os.Handler;

/**
 * The clock handler that PrayerTimesFragment keeps (clockHandler); it handles no message.
 */
public final class DownloadConfirmListener extends Handler {
    public final PrayerTimesFragment fragment;

    public DownloadConfirmListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }
}
