package com.draverio.ezanvakti;

import android.view.View;

/**
 * Keeps the owning SettingsFragment; onClick is declared native, so its body is outside Java.
 */
public final class SabahClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;


    public SabahClickListener(SettingsFragment slf)
    {
        owner = slf;
    }

    @Override
    public final native void onClick(View v);
}
