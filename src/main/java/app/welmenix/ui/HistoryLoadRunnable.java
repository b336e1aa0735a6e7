/*
 * Reads all rows of the gecmis table, newest first by descending id. Each row becomes a
 * HistoryEntry in the owner's items list, and message 1 is then sent to the owner's handler.
 * ClearHistoryClickListener runs it on its own thread.
 */
package app.welmenix.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draverio.ezanvakti.welmenix.util.HistoryEntry;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;

import java.util.ArrayList;

public final class HistoryLoadRunnable implements Runnable {
    public final WelmenixListFragment owner;
    public HistoryLoadRunnable(WelmenixListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HistoryEntry vo;

        // A new list is assigned before the query runs, so the owner's items start empty and fill
        // row by row.
        owner.items = new ArrayList<>();
        WelmenixDbHelper dbHelper = new WelmenixDbHelper(owner.getHostActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("gecmis", new String[] {
                "*"}, null, null, null, null, "id desc");

        while (cursor.moveToNext()) {
            vo = new HistoryEntry();
            // Columns are read by index: 2 is the name, 3 the date, 4 the source code and 5 the
            // count. The table's column order must match.
            vo.setDate(cursor.getString(3));
            int t = cursor.getInt(4);
            // Source codes 0, 1 and 2 map to fixed labels; any other value becomes Bilinmeyen.
            vo.setSource(t == 0 ? "Zikirmatik" : t == 1 ? "Online Welmenix" : t == 2 ? "Sanal Halaka" : "Bilinmeyen");
            vo.setName(cursor.getString(2));
            vo.setCount(cursor.getInt(5) + "");
            owner.items.add(vo);
        }
        cursor.close();
        dbHelper.close();

        // The handler is told only after the cursor and helper are closed.
        owner.handler.sendEmptyMessage(1);
    }
}
