package app.amel;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

/**
 * Ticks or unticks one Sunnah row and tracks the count in selectedItem.todayDone, where 0
 * means the full target and -1 none done.
 */
public final class SunnahClickListener implements AdapterView.OnItemClickListener {

	public final AmelFragment fragment;

	public SunnahClickListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		SunnahItem item = (SunnahItem) fragment.sunnetList.get(position);

		// Expand the sentinels first. With target 5, 0 becomes 5, an untick gives 4, and ticking
		// back to 5 resets it to 0; -1 becomes 0, and unticking the last ticked row gives -1.
		if (fragment.selectedItem.todayDone == 0)
			fragment.selectedItem.todayDone = fragment.selectedItem.sunnetCount;
		else if (fragment.selectedItem.todayDone < 0)
			fragment.selectedItem.todayDone = 0;

		SQLiteDatabase sqlitedatabase;
		if (item.done > 0) {
			sqlitedatabase = (new AmelDbHelper(fragment.getHostActivity())).getWritableDatabase();
			sqlitedatabase.execSQL((new StringBuilder("UPDATE SunnetListesi SET YapildiMi=0 WHERE ID=")).append(item.id).toString());
			sqlitedatabase.close();
			item.done = 0;
			fragment.selectedItem.todayDone = fragment.selectedItem.todayDone - 1;
		} else {
			sqlitedatabase = (new AmelDbHelper(fragment.getHostActivity())).getWritableDatabase();
			sqlitedatabase.execSQL((new StringBuilder("UPDATE SunnetListesi SET YapildiMi=1 WHERE ID=")).append(item.id).toString());
			sqlitedatabase.close();
			item.done = 1;
			fragment.selectedItem.todayDone = fragment.selectedItem.todayDone + 1;
		}

		if (fragment.selectedItem.todayDone == fragment.selectedItem.sunnetCount)
			fragment.selectedItem.todayDone = 0;
		else if (fragment.selectedItem.todayDone == 0)
			fragment.selectedItem.todayDone = -1;
		fragment.mainAdapter.notifyDataSetChanged();
	}
}
