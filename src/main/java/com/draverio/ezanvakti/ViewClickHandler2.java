package com.draverio.ezanvakti;

import android.view.View;

/**
 * View click listener implemented natively. It keeps its SettingsFragment owner.
 */
public final class ViewClickHandler2
        implements View.OnClickListener {
    public final SettingsFragment owner;

    public ViewClickHandler2(final SettingsFragment methodOwner) {
        owner = methodOwner;
    }

    // Implemented in native code.
    @Override
    public final native void onClick(View view);
}
