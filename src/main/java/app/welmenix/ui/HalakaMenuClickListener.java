/*
 * Handles two toolbar items of the halaka screen. Item 0 saves owner.count into the gecmis history
 * table for today. It adds the count to today's row for this tesbih type, or inserts a new row,
 * then resets the counter. Item 1 asks for confirmation before closing the room, and
 * StopPlaybackClickListener acts on yes. The dialog is not shown while owner.busy is set. Every
 * click returns true, so the menu event is always consumed.
 */
package app.welmenix.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.landebex.DateUtils;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;

import java.util.Date;

/** Menu item click listener */

public final class HalakaMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final HalakaFragment owner;

    public HalakaMenuClickListener(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final HalakaFragment owner = this.owner;
        if (item.getItemId() == 0) {
            // There is nothing to save when count is 0 or negative, and the item still counts as
            // handled.
            if (owner.count < 1) {
                return true;
            }
            SQLiteDatabase db = null;
            try {
                db = new WelmenixDbHelper(owner.getHostActivity()).getWritableDatabase();
                // tarih holds this formatted date string, so a row matches only on exactly the
                // same text.
                String today = DateUtils.formatDotDate(new Date());
                int count = 0;
                int matchedId = 0;
                // zid stores tesbihType offset by 100000, so type 5 is stored as 100005. If
                // several rows match, the loop keeps the last one's sayi and id.
                Cursor c = db.query(
                        "gecmis",
                        new String[]{"sayi", "id"},
                        "zid=? and tarih=?",
                        new String[]{String.valueOf(owner.tesbihType + 100000), today},
                        null,
                        null,
                        null
                );
                while (c.moveToNext()) {
                    count = c.getInt(0);
                    matchedId = c.getInt(1);
                }
                c.close();
                // Reads the highest id in gecmis, or 0 for an empty table, so a new row gets tId +
                // 1.
                c = db.query(
                        "gecmis",
                        new String[]{"id"},
                        null,
                        null,
                        null,
                        null,
                        "id DESC LIMIT 1"
                );
                int tId = 0;
                while (c.moveToNext()) tId = c.getInt(0);
                c.close();

                // A matching row whose sayi is 0 counts as absent, and a new row is inserted
                // instead. For example, a stored 30 plus a count of 12 updates sayi to 42.
                if (count > 0) {
                    db.execSQL("UPDATE gecmis SET sayi=" + (count + owner.count) + " WHERE id=" + matchedId + ";");
                } else {
                    // The new row holds the next id, the offset type, today's date, the fixed
                    // value 2 and the count.
                    db.execSQL(
                            "INSERT INTO gecmis VALUES (" + (tId + 1) + "," + (owner.tesbihType + 100000) + ",'"
                                    + (String) null + "','" + today + "',2," + owner.count + ");"
                    );
                }
                // The counter resets only after the write succeeds; an exception leaves count and
                // its text unchanged.
                owner.count = 0;
                owner.counterText.setText(String.format("%d", owner.count));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The database is closed whether or not the write worked.
                if (db != null) db.close();
            }

        } else if (item.getItemId() == 1) {
            AlertDialog.Builder r = new AlertDialog.Builder(owner.getHostActivity());
            // Because the dialog is not cancelable, only the yes or no button closes it.
            r.setMessage(owner.getString(R.string.close_room))
                    .setCancelable(false)
                    .setPositiveButton(owner.getString(R.string.yes), new StopPlaybackClickListener(owner))
                    .setNegativeButton(owner.getString(R.string.no), new CancelDialogListener2());
            AlertDialog dialog = r.create();
            dialog.setTitle(owner.getString(R.string.warning));
            try {
                if (!owner.busy) {
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }
        return true;
    }
}
