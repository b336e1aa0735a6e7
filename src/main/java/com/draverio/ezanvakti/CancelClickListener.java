package com.draverio.ezanvakti;

import android.view.View;

/**
 * Stores only the owning fragment; onClick is native.
 */
public final class CancelClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;


    public CancelClickListener(SettingsFragment slf)
    {
        owner = slf;
    }

    @Override
    public final native void onClick(View v);
}
