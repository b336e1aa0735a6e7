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

    public DialogDismissClickListener(Dialog a, Context b, SharedPreferences c) {
        this.dialog = a;
        this.context = b;
        this.prefs = c;
    }

    @Override
    public final void onClick(View v) {
        SupportFragment.sendSupportMail(dialog, context, prefs, v);
    }
}
