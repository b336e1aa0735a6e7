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

import java.util.ArrayList;

/**
 * Grid menu fragment. View creation and resume are native methods.
 */
public class MenuFragment extends PrayerBaseFragment {

    public final AdapterView.OnItemClickListener itemClickListener = this::onGridItemClick;

    public ArrayList<ReminderConfig> items;
    public ArrayList<ReminderConfig> secondaryItems;
    public GridView gridView;
    public View headerView;
    public DisplayMetrics displayMetrics;
    public PrayerTimes menuPanel;

    /**
     * Forwards the tapped cell to onItemTagClicked. The grid's adapter must be an ItemListAdapter,
     * or the cast in menuClick fails.
     */
    public final void onGridItemClick(AdapterView parent, View view, int position, long id) {
        menuClick(view);
    }

    public void menuClick(View view) {
        super.onItemTagClicked(view, (ItemListAdapter) this.gridView.getAdapter());
    }

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onResume();
}
