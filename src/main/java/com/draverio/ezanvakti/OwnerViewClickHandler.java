package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener with a native body. It keeps its SettingsFragment owner.
 */
public final class OwnerViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public OwnerViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
