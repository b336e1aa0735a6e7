package com.draverio.ezanvakti;

import android.widget.CompoundButton;

/**
 * Checked-change listener with a native body. It holds the SettingsFragment passed to its
 * constructor.
 */
public final class CheckedChangeHandler
        implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public CheckedChangeHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked);
}
