package com.draverio.ezanvakti;

import android.view.View;

/**
 * onClick is implemented in native code. The fragment, flag and label are fixed at construction
 * and read-only.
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
    public final native void onClick(View view);
}
