/*
 * Stores the selected tab's position in the fragment and redraws its main text: tab 0 shows the
 * subtitle, tab 1 the title and any other tab the summary. Unselect and reselect events do
 * nothing.
 */
package app.welmenix.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final WelmenixFragment owner;

    public TabSelectListener(WelmenixFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        WelmenixFragment fragment = owner;
        fragment.tabIndex = tab.getPosition();
        fragment.updateDisplay();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
