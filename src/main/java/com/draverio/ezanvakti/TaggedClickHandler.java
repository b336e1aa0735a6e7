package com.draverio.ezanvakti;

import android.view.View;

/**
 * onClick is implemented in native code. The fragment, flag and tag name are fixed at
 * construction.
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
    public final native void onClick(View view);
}
