/*
 * Forwards each tap on an AdapterView row to the MenuFragment given at construction, passing only
 * the tapped row's view to menuClick.
 */
package com.draverio.ezanvakti;

import android.view.View;
import android.widget.AdapterView;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {

    public final MenuFragment listFragment;

    public CityItemClickListener(MenuFragment fragment){
        listFragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long guid) {
        listFragment.menuClick(view);
    }
}
