package com.draverio.ezanvakti;

import android.view.View;

/**
 * Click handler bound to a CityListFragment; its body is native.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final CityListFragment owner;

    public OwnerClickListener(CityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View it);
}
