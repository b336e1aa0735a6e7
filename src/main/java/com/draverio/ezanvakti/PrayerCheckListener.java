package com.draverio.ezanvakti;

import android.widget.CompoundButton;

/**
 * Keeps the owning SettingsFragment; onCheckedChanged is native and implemented outside Java.
 */
public final class PrayerCheckListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsFragment owner;

    public PrayerCheckListener(SettingsFragment slf)
    {
        owner = slf;
    }

    @Override
    public final native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
