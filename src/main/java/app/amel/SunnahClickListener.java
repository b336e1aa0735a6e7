package app.amel;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

/**
 * Ticks or unticks one Sunnah row and tracks the count in selectedItem.doneSunnahCount, where 0
 * means the full target.
 */
public final class SunnahClickListener implements AdapterView.OnItemClickListener {

	public final AmelFragment fragment;

	public SunnahClickListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		SunnahItem item = (SunnahItem) fragment.sunnahItems.get(position);

		// Expand the sentinel first. With target 5, 0 becomes 5, an untick gives 4, and ticking
		// back to 5 resets it to 0.
		if (fragment.selectedItem.doneSunnahCount == 0)
			fragment.selectedItem.doneSunnahCount = fragment.selectedItem.target;

		SQLiteDatabase sqlitedatabase;
		if (item.YapildiMi > 0) {
			sqlitedatabase = (new AmelDbHelper(fragment.getHostActivity())).getWritableDatabase();
			sqlitedatabase.execSQL((new StringBuilder("UPDATE SunnetListesi SET YapildiMi=0 WHERE ID=")).append(item.ID).toString());
			sqlitedatabase.close();
			item.YapildiMi = 0;
			fragment.selectedItem.doneSunnahCount = fragment.selectedItem.doneSunnahCount - 1;
		} else {
			sqlitedatabase = (new AmelDbHelper(fragment.getHostActivity())).getWritableDatabase();
			sqlitedatabase.execSQL((new StringBuilder("UPDATE SunnetListesi SET YapildiMi=1 WHERE ID=")).append(item.ID).toString());
			sqlitedatabase.close();
			item.YapildiMi = 1;
			fragment.selectedItem.doneSunnahCount = fragment.selectedItem.doneSunnahCount + 1;
		}

		if (fragment.selectedItem.doneSunnahCount == fragment.selectedItem.target)
			fragment.selectedItem.doneSunnahCount = 0;
		fragment.sunnahAdapter.notifyDataSetChanged();
	}
}
