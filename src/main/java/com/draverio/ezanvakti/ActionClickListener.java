/*
 * Click listener that sends a back press to the host activity of the CityListFragment it holds.
 */
package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click handler bound to a CityListFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CityListFragment owner;

    public ActionClickListener(CityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored, and every click triggers the host activity's normal back
        // handling.
        owner.getHostActivity().onBackPressed();
    }
}
