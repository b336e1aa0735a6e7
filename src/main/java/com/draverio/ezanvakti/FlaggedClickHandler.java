package com.draverio.ezanvakti;

import android.view.View;

/**
 * Lowers the minute value of the open count dialog. The fragment, flag (String or Int key) and key
 * are fixed at construction and read-only.
 */
public final class FlaggedClickHandler implements View.OnClickListener {
    public final SettingsFragment owner;
    public final boolean isStringKey;
    public final String key;

    public FlaggedClickHandler(SettingsFragment settingsFragment, boolean isStringKey, String key) {
        this.owner = settingsFragment;
        this.isStringKey = isStringKey;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        owner.decrementValue(isStringKey, key, view);
    }
}
