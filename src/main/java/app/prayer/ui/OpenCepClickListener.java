/*
 * Opens CepMainActivity from a dialog button with the fragment's localHatimPage as the
 * "localhatimsayfasi" extra, then dismisses the dialog.
 */
package app.prayer.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.kuran.CepMainActivity;

public final class OpenCepClickListener implements View.OnClickListener {

    public final PrayerTimesFragment fragment;
    public final Dialog dialog;

    public OpenCepClickListener(PrayerTimesFragment fragment, Dialog ad) {
        this.fragment = fragment;
        this.dialog = ad;
    }

    @Override
    public void onClick(View vv) {

        // Math.max stops negative pages, so a page of -1 is sent as 0.
        fragment.startActivity(new Intent(fragment.getHostActivity(), CepMainActivity.class).putExtra("localhatimsayfasi",
                Math.max(fragment.localHatimPage, 0)));
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
