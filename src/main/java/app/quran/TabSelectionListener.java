/*
 * Keeps tab positions and pager pages aligned one to one, since a tab's position is passed
 * unchanged as the page index. No callback here restores the alpha when a tab is selected again.
 */
package app.quran;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Tab callbacks: selecting moves the pager, unselecting dims the tab's view to 20% opacity,
 * reselecting does nothing.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final KhatmFragment fragment;

    public TabSelectionListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        try {
            // A tab without a custom view throws from requireNonNull, and the catch swallows it,
            // so that tab keeps its opacity.
            View view = tab.getCustomView();
            Objects.requireNonNull(view);
            view.setAlpha(0.2f);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
