/*
 * Saves one chosen sound file path for every prayer alert the user ticked in a dialog, then
 * refreshes the state that depends on it. Each of the eleven checkboxes found in the dialog maps
 * to one key pair: a ticked box writes -1 to its int key and the path to the key of the same name
 * ending in "path". Unticked boxes leave their keys untouched. After the batch is applied,
 * ApplyLocalePathRunnable starts on a new thread, a toast confirms, the dialog closes and, if the
 * host is a HolderActivity showing a SettingsFragment, its time labels are refreshed.
 */
package app.melody;

import com.draverio.ezanvakti.R;
import app.landebex.PrayerBaseFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.SettingsFragment;

public final class ApplyToAllListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final String path;

    public ApplyToAllListener(Context context, Dialog dialog, String path) {
        super();
        this.context = context;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // Disabled at once so a second tap before the dialog closes cannot write the keys and
        // start the thread again.
        view.setEnabled(false);
        // All keys go into one editor, so the eleven optional writes land together in the single
        // apply below.
        SharedPreferences.Editor editor = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit();
        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_sabah_ezan)).isChecked()) {
            // Every ticked box writes this same pair, -1 plus the path; only the key prefix
            // differs from box to box.
            editor.putInt("sabahezansesi", -1);
            editor.putString("sabahezansesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_ogle_ezan)).isChecked()) {
            editor.putInt("ogleezansesi", -1);
            editor.putString("ogleezansesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_ikindi_ezan)).isChecked()) {
            editor.putInt("ikindiezansesi", -1);
            editor.putString("ikindiezansesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_aksam_ezan)).isChecked()) {
            editor.putInt("aksamezansesi", -1);
            editor.putString("aksamezansesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_yatsi_ezan)).isChecked()) {
            editor.putInt("yatsiezansesi", -1);
            editor.putString("yatsiezansesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_imsak_uyari)).isChecked()) {
            editor.putInt("imsakuyarisesi", -1);
            editor.putString("imsakuyarisesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_gunes_uyari)).isChecked()) {
            editor.putInt("gunesuyarisesi", -1);
            editor.putString("gunesuyarisesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_ogle_uyari)).isChecked()) {
            editor.putInt("ogleuyarisesi", -1);
            editor.putString("ogleuyarisesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_ikindi_uyari)).isChecked()) {
            editor.putInt("ikindiuyarisesi", -1);
            editor.putString("ikindiuyarisesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_aksam_uyari)).isChecked()) {
            editor.putInt("aksamuyarisesi", -1);
            editor.putString("aksamuyarisesipath", this.path);
        }

        if(((AppCompatCheckBox)dialog.findViewById(R.id.cb_yatsi_uyari)).isChecked()) {
            editor.putInt("yatsiuyarisesi", -1);
            editor.putString("yatsiuyarisesipath", this.path);
        }

        // apply updates the in-memory preferences at once and writes to disk later, so the thread
        // started next already reads the new values.
        editor.apply();
        new Thread(new ApplyLocalePathRunnable(context)).start();
        Toast.makeText(context, context.getString(R.string.ok_action), Toast.LENGTH_SHORT).show();
        // A failure to dismiss is ignored so that the settings refresh below still runs.
        try {
            dialog.dismiss();
        }
        catch(Exception e) {
        }

        // With any other context, or another current fragment, no screen is refreshed here.
        if(context instanceof HolderActivity) {
            PrayerBaseFragment fragment = ((HolderActivity)context).currentFragment;
            if(fragment instanceof SettingsFragment) {
                ((SettingsFragment)fragment).updateTimeLabels();
            }
        }
    }
}
