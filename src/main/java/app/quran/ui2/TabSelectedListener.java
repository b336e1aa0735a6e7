/*
 * Fills the shared list for the selected tab. Tab 0 shows bookmarks through PageListAdapter and
 * opens them with ChapterItemClickListener. Tab 1 shows favorites and tab 2 shows noted verses,
 * and both use previousPageClickListener. Other tab positions change nothing.
 */
package app.quran.ui2;

import com.google.android.material.tabs.TabLayout;

/**
 * Seçilen sekmeye göre listeye ilgili adaptörü ve tıklama dinleyicisini bağlar.
 */
public final class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
	public final KuranPageFragment host;
	public final android.widget.ListView listView;

	public TabSelectedListener(KuranPageFragment host, android.widget.ListView listView) {
		this.host = host;
		this.listView = listView;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		android.widget.ListView listView = this.listView;
		if (position == 0) {
			android.widget.ArrayAdapter<?> adapter = new PageListAdapter(host, host.activityRef(), host.quranRepository.getBookmarks());
			// Letting rows take focus keeps focusable views inside each row usable.
			listView.setItemsCanFocus(true);
			listView.setAdapter(adapter);
			// An empty list returns before any click listener is set, so there are no items to
			// click.
			if (adapter.getCount() <= 0) {
				return;
			}
			listView.setOnItemClickListener(new ChapterItemClickListener(host));
			return;
		}
		if (tab.getPosition() == 1) {
			android.widget.ArrayAdapter<?> adapter = new ResultListAdapter(host, host.activityRef(), host.quranRepository.getFavorites());
			listView.setItemsCanFocus(true);
			listView.setAdapter(adapter);
			if (adapter.getCount() <= 0) {
				return;
			}
			listView.setOnItemClickListener(host.previousPageClickListener);
			return;
		}
		if (tab.getPosition() == 2) {
			android.widget.ArrayAdapter<?> adapter = new TwoLineAdapter(host, host.activityRef(), host.quranRepository.getNotedVerses());
			listView.setItemsCanFocus(true);
			listView.setAdapter(adapter);
			if (adapter.getCount() <= 0) {
				return;
			}
			listView.setOnItemClickListener(host.previousPageClickListener);
		}
	}

	/**
	 * Unselect and reselect do nothing, so tapping the current tab again does not reload its list.
	 */
	@Override
	public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
	}
}
