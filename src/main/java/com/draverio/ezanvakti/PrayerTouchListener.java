package com.draverio.ezanvakti;

import android.view.View;

/**
 * Stores only the fragment; onClick is implemented natively.
 */
public final class PrayerTouchListener implements View.OnClickListener
{

    public final SettingsFragment owner;

    public PrayerTouchListener(SettingsFragment slf)
    {
        owner = slf;
    }

    @Override
    public final native void onClick(View v);
}
