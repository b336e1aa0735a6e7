package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dismiss listener that refreshes the settings screen. It holds a fixed reference to its
 * SettingsFragment.
 */
public final class DismissHandler
        implements DialogInterface.OnDismissListener {
    public final SettingsFragment owner;

    public DismissHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.onDialogResumed(dialogInterface);
    }
}
