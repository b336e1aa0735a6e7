package com.draverio.ezanvakti;

import android.view.View;

/**
 * Raises the minute value of the open count dialog. The fragment, flag (String or Int key) and key
 * name are fixed at construction.
 */
public final class TaggedClickHandler implements View.OnClickListener {
    public final SettingsFragment owner;
    public final boolean enabled;
    public final String tag;

    public TaggedClickHandler(SettingsFragment settingsFragment, boolean enabledFlag, String tagName) {
        this.owner = settingsFragment;
        this.enabled = enabledFlag;
        this.tag = tagName;
    }

    @Override
    public final void onClick(View view) {
        owner.incrementValue(enabled, tag, view);
    }
}
