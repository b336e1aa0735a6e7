package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener implemented natively. It keeps a fixed SettingsFragment owner.
 */
public final class FifthViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public FifthViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
