package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that opens the alarm-permission dialog. It keeps a fixed SettingsFragment owner.
 */
public final class FifthViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public FifthViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.onAlarmPermissionClick(view);
    }
}
