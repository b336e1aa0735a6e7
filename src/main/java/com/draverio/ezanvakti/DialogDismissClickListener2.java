package com.draverio.ezanvakti;

import android.app.Dialog;
import android.view.View;

/**
 * Binds one fragment and one dialog, fixed for the listener's life; onClick is native.
 */
public final class DialogDismissClickListener2 implements View.OnClickListener
{

    public final SettingsFragment owner;
    public final Dialog dialog;


    public DialogDismissClickListener2(SettingsFragment slf, Dialog dialog2)
    {
        owner = slf;
        dialog = dialog2;
    }

    @Override
    public final native void onClick(View v);
}
