/*
 * Swipe-to-refresh callback that reloads with force true, so loadHikmetNames skips the 24-hour
 * freshness check.
 */
package app.melody;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final HikmetFragment fragment;

	public RefreshListener(HikmetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadData(true);
	}
}
