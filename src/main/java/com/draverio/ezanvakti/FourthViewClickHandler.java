package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener with a native body. It stores its SettingsFragment owner.
 */
public final class FourthViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public FourthViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
