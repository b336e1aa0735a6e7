package app.welmenix.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps tabIndex in step with the selected tab so that updateDisplay shows the matching text.
 */
public final class TabSelectListener implements TabLayout.d_2 {

    public final WelmenixFragment owner;

    public TabSelectListener(WelmenixFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        WelmenixFragment fragment = owner;
        fragment.tabIndex = tab.g();
        fragment.updateDisplay();
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
    }
}
