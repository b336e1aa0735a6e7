/*
 * Saves the text from the host's main dialog under "amelsoru", then closes the dialog. It prefers
 * the application's shared preferences object and falls back to the "AYARLAR" preferences if
 * reaching that object throws.
 */
package app.amel;

import android.content.Context;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

public final class AmelSaveListener implements View.OnClickListener {
    public final AmelFragment host;

    public AmelSaveListener(AmelFragment AmelDefteriFragmentReplacement) {
        this.host = AmelDefteriFragmentReplacement;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences pref;
        try {
            pref = ((EzanVaktiApplication) this.host.getHostActivity().getApplication()).prefs;
        } catch (Exception e) {
            pref = this.host.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        // The value is saved before dismiss, so it is stored even when dismissing fails.
        pref.edit().putString("amelsoru", ((EditText) this.host.mainDialog.findViewById(R.id.amelfav_edttxt)).getText().toString()).apply();
        try {
            this.host.mainDialog.dismiss();
        } catch (Exception e2) {
        }
    }
}
