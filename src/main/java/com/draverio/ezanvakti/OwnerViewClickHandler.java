package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener that opens the notification-module page. It keeps its SettingsFragment owner.
 */
public final class OwnerViewClickHandler
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public OwnerViewClickHandler(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    @Override
    public final void onClick(View view) {
        owner.openNotificationModuleUrl(view);
    }
}
