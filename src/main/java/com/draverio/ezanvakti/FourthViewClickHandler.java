package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that opens the city list. It stores its SettingsFragment owner.
 */
public final class FourthViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public FourthViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.showAdSecond(view);
    }
}
