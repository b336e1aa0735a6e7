package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener holding a dialog and preferences, both given at construction; a click saves the
 * silent-period durations.
 */
public final class PrefsDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences prefs;

    public PrefsDialogClickListener(Dialog dialog, SharedPreferences prefs) {
        this.dialog = dialog;
        this.prefs = prefs;
    }
    @Override
    public final void onClick(View v) {
        SettingsFragment.saveSilentDurations(dialog, prefs, v);
    }
}
