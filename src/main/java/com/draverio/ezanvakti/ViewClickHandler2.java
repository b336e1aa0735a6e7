package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that opens the account screen. It keeps its SettingsFragment owner.
 */
public final class ViewClickHandler2
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public ViewClickHandler2(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.openLogin(view);
    }
}
