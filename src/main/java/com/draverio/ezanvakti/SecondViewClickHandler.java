package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener whose body is native. It holds its SettingsFragment owner.
 */
public final class SecondViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public SecondViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
