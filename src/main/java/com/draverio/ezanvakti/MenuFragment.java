/*
 * Shows the application's menu entries as a grid under a header that holds the active city's name,
 * and passes a tapped entry to the inherited onItemTagClicked together with the grid's adapter.
 * onCreateView builds the views and the PrayerTimes object once. onResume rebuilds the adapter
 * each time the fragment comes back, from the application's menuEntries list and three stored
 * preferences.
 */
package com.draverio.ezanvakti;

import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.landebex.ReminderConfig;
import app.home.ItemListAdapter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid menu fragment: every main-menu item, opened through the host like the home grid.
 */
public class MenuFragment extends PrayerBaseFragment {

    public final AdapterView.OnItemClickListener itemClickListener = this::onGridItemClick;

    public ArrayList<ReminderConfig> items;
    public ArrayList<ReminderConfig> secondaryItems;
    public GridView gridView;
    public View headerView;
    public DisplayMetrics displayMetrics;
    public PrayerTimes menuPanel;

    public final void onGridItemClick(AdapterView parent, View view, int position, long id) {
        menuClick(view);
    }

    public void menuClick(View view) {
        // The grid's adapter is set only in onResume, and always as an ItemListAdapter, so the
        // cast holds for any click that arrives after the first resume.
        super.onItemTagClicked(view, (ItemListAdapter) this.gridView.getAdapter());
    }

    /**
     * The whole main menu as a grid, under a header with the active city.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        displayMetrics = metrics;
        menuPanel = new PrayerTimes(getHostActivity());
        // menu_header has to be a TextView in fragment_menu, because it is cast to one to show the
        // city name.
        headerView = rootView.findViewById(R.id.menu_header);
        ((TextView) headerView).setText(menuPanel.city.name);
        gridView = rootView.findViewById(R.id.menu_grid);
        gridView.setOnItemClickListener(new CityItemClickListener(this));
        return rootView;
    }

    /**
     * The grid is filled on each resume, so items switched on or off meanwhile show at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        items = ((EzanVaktiApplication) getHostActivity().getApplication()).menuEntries;
        ItemListAdapter adapter = new ItemListAdapter(getHostActivity(), items);
        // When the keys were never written, the defaults are false, false and 0. The "isvaktinde"
        // key is the one that VaktindeKilActivity's switch writes.
        isInitialized = prefs.getBoolean("namazdayim", false);
        isFlagged = prefs.getBoolean("isvaktinde", false);
        customDayTargetMillis = prefs.getLong("ozelgunhedef", 0);
        adapter.highlightZero = isInitialized;
        adapter.highlightThirty = isFlagged;
        adapter.notifyUntil = customDayTargetMillis;
        gridView.setAdapter(adapter);
    }
}
