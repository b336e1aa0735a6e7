package com.draverio.ezanvakti;

import android.view.View;

/**
 * onClick is implemented in native code. The fragment is fixed at construction.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final SettingsFragment owner;

    public ViewClickHandler(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final native void onClick(View view);
}
