package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener holding a dialog, a context and preferences; a click sends the support mail.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final SharedPreferences prefs;

    public DialogDismissClickListener(Dialog dialog, Context context, SharedPreferences prefs) {
        this.dialog = dialog;
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        SupportFragment.sendSupportMail(dialog, context, prefs, v);
    }
}
