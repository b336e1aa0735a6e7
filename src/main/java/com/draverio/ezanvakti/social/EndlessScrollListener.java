/*
 * Drives paging for a RecyclerView. On each scroll it checks the subclass's loading and
 * end-of-list flags, and calls loadNextPage once the rows laid out reach the end of the adapter's
 * items.
 */
package com.draverio.ezanvakti.social;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	public final LinearLayoutManager layoutManager;

	public EndlessScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int firstVisibleItemPosition = layoutManager.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		int lastVisible = layoutManager.findFirstVisibleItemPosition();


		// Fires when child count plus first visible position reaches the item count. For example,
		// 10 children from position 20 of 30 items gives 30 >= 30. The last check skips the -1
		// that the manager reports when no item is visible.
		if (!isLoading() && !isEndReached() && firstVisibleItemPosition + lastVisible >= totalItemCount && lastVisible >= 0 ) {
			loadNextPage();
		}
	}

	public abstract boolean isLoading();

	public abstract boolean isEndReached();

	public abstract void loadNextPage();
}
