package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener that opens the notification-policy settings. Unlike DialogClickHandler, it
 * keeps a SettingsFragment owner.
 */
public final class DialogOwnerClickHandler
        implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    public DialogOwnerClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        owner.openPolicyAccessSettings(dialogInterface, whichButton);
    }
}
