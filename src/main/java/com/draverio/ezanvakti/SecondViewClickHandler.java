package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that detects the location and refreshes the city's times. It holds its
 * SettingsFragment owner.
 */
public final class SecondViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public SecondViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.onDetectLocationButton(view);
    }
}
