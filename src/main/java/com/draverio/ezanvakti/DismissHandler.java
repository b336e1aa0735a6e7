package com.draverio.ezanvakti;

import android.content.DialogInterface;

/**
 * Dismiss listener implemented natively. It holds a fixed reference to its SettingsFragment.
 */
public final class DismissHandler
        implements DialogInterface.OnDismissListener {
    public final SettingsFragment owner;

    public DismissHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onDismiss(DialogInterface dialogInterface);
}
