package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener implemented natively. It retains the SettingsFragment given at construction.
 */
public final class ThirdViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public ThirdViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
