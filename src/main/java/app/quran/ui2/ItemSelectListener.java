/*
 * Marks the clicked verse as the single selected one, records its index and shows it. It then
 * refreshes the page adapter.
 */
package app.quran.ui2;

import java.util.List;

/**
 * Listeden seçilen ayeti işaretler ve gösterir.
 */
public final class ItemSelectListener implements android.widget.AdapterView.OnItemClickListener {
	public final KuranPageFragment host;

	public ItemSelectListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
		QuranFragment host = this.host;
		// A null row view leaves the selection and index unchanged.
		if (view == null) {
			host.getClass();
			return;
		}
		host.currentIndex = position;
		model.Verse current = host.currentVerse;
		// The previous verse is cleared first, so at most one verse carries selected.
		if (current != null) {
			current.selected = false;
		}
		List<model.Verse> verses = host.verseList.verses;
		// The click position indexes verseList.verses directly, so the list rows must match that
		// list's order.
		model.Verse verse = verses.get(position);
		verse.selected = true;
		host.currentVerse = verse;
		host.showVerse(host.currentVerse);
		android.widget.BaseAdapter adapter = host.pageAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
