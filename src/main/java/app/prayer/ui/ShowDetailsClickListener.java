package app.prayer.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

/**
 * "Oruç" in the Ramadan fasting/prayer dialog: closes it and opens the deeds notebook (menu 15),
 * where the fasts are kept.
 */
public final class ShowDetailsClickListener implements View.OnClickListener {
    public final PrayerTimesFragment host;
    public final Dialog dialog;

    public ShowDetailsClickListener(PrayerTimesFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        FragmentHost fragmentHost = (FragmentHost) host.requireActivity();
        fragmentHost.showFragment(fragmentHost.getFragment(15), 15, Color.parseColor("#13D87D"));
    }
}
