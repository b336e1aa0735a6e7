/*
 * Deletes the fragment's selected record from the database, removes it from the in-memory list,
 * refreshes the adapter and closes the main dialog.
 */
package app.amel;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public final class DeleteRecordClickListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public DeleteRecordClickListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
        AmelFragment fragment = owner;
        AmelRecord record = fragment.selectedItem;
        // Remove the record together with its history
        SQLiteDatabase writableDatabase = new AmelDbHelper(record.context).getWritableDatabase();
        // The history rows are deleted before the record row, and both deletes are keyed by the
        // record's amelId.
        writableDatabase.execSQL("DELETE FROM AmelGecmisi WHERE AmelId=" + record.amelId + ";");
        writableDatabase.execSQL("DELETE FROM AmelListesi WHERE ID=" + record.amelId + ";");
        writableDatabase.close();
    	// The in-memory entry is removed only after the database writes. notifyDataSetChanged must
    	// follow, or the list view keeps showing the deleted row.
    	fragment.items.remove(fragment.selectedItem);
    	fragment.listAdapter.notifyDataSetChanged();
    	try {
    		fragment.mainDialog.dismiss();
    	} catch (Exception e) {}
	}
}
