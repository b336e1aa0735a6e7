package com.draverio.ezanvakti;

import android.view.View;

/**
 * Opens the setup wizard to edit the active city. The fragment is fixed at construction.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final SettingsFragment owner;

    public ViewClickHandler(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.openWizard(view);
    }
}
