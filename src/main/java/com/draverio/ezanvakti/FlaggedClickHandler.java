package com.draverio.ezanvakti;

import android.view.View;

/**
 * Lowers the minute value of the open count dialog. The fragment, flag (String or Int key) and key
 * are fixed at construction and read-only.
 */
public final class FlaggedClickHandler implements View.OnClickListener {
    public final SettingsFragment owner;
    public final boolean enabled;
    public final String tag;

    public FlaggedClickHandler(SettingsFragment settingsFragment, boolean enabledFlag, String label) {
        this.owner = settingsFragment;
        this.enabled = enabledFlag;
        this.tag = label;
    }

    @Override
    public final void onClick(View view) {
        owner.decrementValue(enabled, tag, view);
    }
}
