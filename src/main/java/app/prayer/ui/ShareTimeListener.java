/*
 * A click builds the share text from the localized Eid-prayer label, a space and the stored time,
 * then passes it with the city to PrayerService.showShareDialog.
 */
package app.prayer.ui;

import android.view.View;

import app.landebex.PrayerService;

/**
 * Shares the Eid prayer time of the city through the app's share dialog.
 */
public final class ShareTimeListener implements View.OnClickListener {
    public final PrayerTimesFragment fragment;
    public final String city;
    public final String time;

    /**
     * City and time are fixed here, so a later change to the fragment's times does not reach an
     * existing listener.
     */
    public ShareTimeListener(PrayerTimesFragment fragment, String city, String time) {
        this.fragment = fragment;
        this.city = city;
        this.time = time;
    }

    @Override
    public final void onClick(View view) {
        PrayerService.showShareDialog(1, 0, fragment.getHostActivity(), city, fragment.getString(com.draverio.ezanvakti.R.string.bayram_namazi) + " " + time);
    }
}
