package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener holding a dialog and preferences, both given at construction, for its natively
 * implemented onClick.
 */
public final class PrefsDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SharedPreferences prefs;

    public PrefsDialogClickListener(Dialog a, SharedPreferences b) {
        this.dialog = a;
        this.prefs = b;
    }
    @Override
    public final native void onClick(View v);
}
