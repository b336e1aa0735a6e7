package com.draverio.ezanvakti;

import android.view.View;

/**
 * Stores only the fragment; a click opens the sound picker for the tapped prayer row.
 */
public final class PrayerTouchListener implements View.OnClickListener
{

    public final SettingsFragment owner;

    public PrayerTouchListener(SettingsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        owner.getTimeClickListener().onClick(v);
    }
}
