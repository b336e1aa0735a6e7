package com.draverio.ezanvakti;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener pairing a SettingsFragment with the offsets dialog; a click saves the offsets.
 */
public final class DialogOwnerClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public final Dialog dialog;
    public DialogOwnerClickListener(SettingsFragment owner, Dialog dialog) { this.owner=owner; this.dialog=dialog; }
    @Override
    public final void onClick(View v) { owner.onAnglesConfirm(dialog, v); }
}
