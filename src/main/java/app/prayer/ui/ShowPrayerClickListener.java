/*
 * The click dismisses the dialog first, then asks the hosting activity for fragment 13 and shows
 * it with a fixed green accent.
 */
package app.prayer.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

/**
 * "Namaz" in the Ramadan fasting/prayer dialog: closes it and opens the missed-prayers counter
 * (menu 13).
 */
public final class ShowPrayerClickListener implements View.OnClickListener {
    public final PrayerTimesFragment host;
    public final Dialog dialog;

    public ShowPrayerClickListener(PrayerTimesFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // requireActivity throws IllegalStateException if the fragment is detached, and the cast
        // throws ClassCastException unless the activity implements FragmentHost.
        FragmentHost fragmentHost = (FragmentHost) host.requireActivity();
        fragmentHost.showFragment(fragmentHost.getFragment(13), 13, Color.parseColor("#13D87D"));
    }
}
