/*
 * Click listener that forwards each click to its CityListFragment's onMigrateRequested, passing
 * the index fixed at construction and the clicked view.
 */
package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click handler holding a CityListFragment and a fixed index.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final CityListFragment owner;
    public final int index;

    public IndexedClickListener(CityListFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        owner.onMigrateRequested(index, it);
    }
}
