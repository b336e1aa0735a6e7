/*
 * Contract between fragments and the activity hosting them: back-stack and home or back
 * navigation, showing a fragment with enter and exit animations, view refresh, tab selection,
 * state application and lookup of fragments by index.
 */
package com.draverio.ezanvakti;

import app.home.ItemListAdapter;
import app.landebex.ReminderConfig;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface FragmentHost {

	void clearBackStack();

	void popFragment();

	void showFragment(Fragment fragment, int animIn, int animOut);

	void showHome();

	void showBack();

	void refreshView();

	void attachActivity(Activity activity);

	void onBackPressed();

	void selectTab(int index);

	void applyState(ReminderConfig config, ItemListAdapter adapter);

	Fragment getFragment(int index);
}
