package com.draverio.ezanvakti;

import android.app.Dialog;
import android.view.View;

/**
 * Binds one fragment and one dialog, fixed for the listener's life; a click turns the silent
 * period off and closes the dialog.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener
{

    public final SettingsFragment owner;
    public final Dialog dialog;


    public DialogDismissClickListener2(SettingsFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        owner.disableSilentAndDismiss(dialog, v);
    }
}
