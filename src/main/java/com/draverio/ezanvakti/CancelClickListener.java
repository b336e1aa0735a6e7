package com.draverio.ezanvakti;

import android.view.View;

/**
 * Stores only the owning fragment; a click closes its choice dialog and redraws the settings.
 */
public final class CancelClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;


    public CancelClickListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onChoiceDismissClick(v);
    }
}
