/*
 * Each listener is tied to one dialog and the PrayerTimesFragment that showed it; a click
 * dismisses that dialog, then launches the player through the fragment.
 */
package app.prayer.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.EzanOkuyanActivity;

/**
 * OK in the adhan dialog: closes it and opens the adhan player.
 */
public final class AdhanDialogOkClickListener implements View.OnClickListener {
    public final PrayerTimesFragment host;
    public final Dialog dialog;

    public AdhanDialogOkClickListener(PrayerTimesFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is not still over the fragment when the user returns from
        // the player.
        dialog.dismiss();
        host.startActivity(new Intent(host.getHostActivity(), EzanOkuyanActivity.class));
    }
}
