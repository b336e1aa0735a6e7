package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that opens the general preferences. It retains the SettingsFragment given at
 * construction.
 */
public final class ThirdViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public ThirdViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.onShowAdClick(view);
    }
}
