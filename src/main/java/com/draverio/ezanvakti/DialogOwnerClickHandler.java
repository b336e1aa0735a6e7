package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dialog click listener implemented natively. Unlike DialogClickHandler, it keeps a
 * SettingsFragment owner.
 */
public final class DialogOwnerClickHandler
        implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;

    public DialogOwnerClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(DialogInterface dialogInterface, int whichButton);
}
