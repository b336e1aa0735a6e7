/*
 * Click listener that forwards each click, with the clicked view, to its CityListFragment's
 * openWizard method.
 */
package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click handler bound to a CityListFragment.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final CityListFragment owner;

    public OwnerClickListener(CityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.openWizard(it);
    }
}
