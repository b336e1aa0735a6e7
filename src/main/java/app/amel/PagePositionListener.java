/*
 * Swaps the fragment's list view adapter when the pager changes page. Page 0 shows the item list
 * adapter, and any higher page shows the event adapter.
 */
package app.amel;

import androidx.viewpager.widget.ViewPager;

public final class PagePositionListener implements ViewPager.OnPageChangeListener
{
	public final AmelFragment owner;

	public PagePositionListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int i) {
		AmelFragment fragment = owner;
		if (i < 1)
			fragment.listView.setAdapter(fragment.listAdapter);
		else {
			// The event adapter is created on the first visit and then reused.
			// notifyDataSetChanged refreshes it each time the page is selected.
			if (fragment.eventAdapter == null)
				fragment.eventAdapter = new PagerListAdapter(fragment);

			fragment.listView.setAdapter(fragment.eventAdapter);
			fragment.eventAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}
}
