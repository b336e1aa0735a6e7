/*
 * Reacts to the main dialog being dismissed according to the fragment's mode. Mode 1 reopens the
 * settings view, and mode 8 saves the editalert text under "amelsoru". Any other mode does
 * nothing.
 */
package app.amel;

import android.content.Context;

import com.draverio.ezanvakti.R;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.draverio.ezanvakti.EzanVaktiApplication;

public final class AmelQuestionDismissListener implements DialogInterface.OnDismissListener {
    public final AmelFragment fragment;

    public AmelQuestionDismissListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.fragment.mode == 1) {
            this.fragment.showSettings(null);
        } else if (this.fragment.mode == 8) {
            SharedPreferences sharedPreferences;
            // Prefers the application's shared preferences object and falls back to the "AYARLAR"
            // preferences file if the cast or lookup throws.
            try {
                sharedPreferences = ((EzanVaktiApplication) this.fragment.getHostActivity().getApplication()).prefs;
            } catch (Exception e) {
                sharedPreferences = this.fragment.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            }
            EditText editText = (EditText) this.fragment.mainDialog.findViewById(R.id.editalert);
            // apply() writes in the background, so the dismissal does not wait on disk I/O.
            sharedPreferences.edit().putString("amelsoru", editText.getText().toString()).apply();
        }
    }
}
