/*
 * Reacts to pager page changes by pointing the fragment at the list view of the new page and
 * reloading that page's data. Pages map to loaders through ownTabEnabled. Page 0 is tab 1. Page 1
 * is tab 2 when the own tab exists and the other tab when it does not. Page 2 is the other tab
 * only when the own tab exists.
 */
package app.quran;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final KhatmFragment fragment;

    public PageChangeListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        fragment.currentPage = i;
        // Each page's list view is looked up by an id equal to its page index.
        fragment.recyclerView = (RecyclerView) fragment.viewPager.findViewById(i);
        RecyclerView view = fragment.recyclerView;
        try {
            // The old adapter is cleared before reloading. A page with no such view gives null,
            // and the resulting exception is swallowed.
            view.setAdapter(null);
        } catch (Exception e) {
        }
        int page = fragment.currentPage;
        if (page == 0) {
            fragment.actionButton.show();
            fragment.ownTabSelected = false;
            fragment.loadTab(1);
        } else {
            boolean ownTabEnabled = fragment.ownTabEnabled;
            if (page == 1 && ownTabEnabled) {
                fragment.actionButton.show();
                fragment.ownTabSelected = true;
                fragment.loadTab(2);
            } else if (page == 2 && ownTabEnabled || page == 1) {
                fragment.actionButton.hide();
                fragment.ownTabSelected = false;
                fragment.loadOtherTab();
            }
        }
        // Leaving the other tab for page 0 or 1 closes an open search.
        if (fragment.currentPage < 2 && fragment.searchOpen) {
            fragment.closeSearch();
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        // Pull-to-refresh works only while the pager is idle (state 0), so a horizontal swipe
        // cannot start a refresh.
        this.fragment.swipeRefresh.setEnabled(i == 0);
    }
}
