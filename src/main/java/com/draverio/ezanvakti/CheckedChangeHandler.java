package com.draverio.ezanvakti;

import android.widget.CompoundButton;

/**
 * Checked-change listener for the auto-location switch. It holds the SettingsFragment passed to its
 * constructor.
 */
public final class CheckedChangeHandler
        implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public CheckedChangeHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onCityAutoToggled(buttonView, isChecked);
    }
}
