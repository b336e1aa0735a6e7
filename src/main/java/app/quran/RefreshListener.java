/*
 * Reloads the current pager page on pull-to-refresh, choosing the loader from the page index and
 * ownTabEnabled.
 */
package app.quran;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final KhatmFragment fragment;

    public RefreshListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int page = fragment.currentPage;
        if (page == 0) {
            fragment.loadTab(1);
            return;
        }
        boolean ownTabEnabled = fragment.ownTabEnabled;
        if (page == 1 && ownTabEnabled) {
            fragment.loadTab(2);
            return;
        }
        // The other tab loads when the own tab is off on any page but 0, and on page 2 when the
        // own tab is on.
        if (page != 2 && ownTabEnabled) {
            return;
        }
        fragment.loadOtherTab();
    }
}
