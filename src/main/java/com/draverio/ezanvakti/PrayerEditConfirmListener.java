package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

/**
 * Captures the fragment, row layout and dialog at construction, all final; the positive answer
 * switches to notification-only mode.
 */
public final class PrayerEditConfirmListener implements DialogInterface.OnClickListener
{

    public final SettingsFragment owner;

    public final LinearLayout layout;
    
    public final Dialog dialog;

    public PrayerEditConfirmListener(SettingsFragment fragment, LinearLayout layout, Dialog dialog)
    {
        owner = fragment;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface confirmDialog, int which) {
        owner.onNotifOnlyEnabled(layout, dialog, confirmDialog, which);
    }
}
