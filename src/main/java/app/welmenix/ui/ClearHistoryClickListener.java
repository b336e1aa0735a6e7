/*
 * Handles the yes button of the clear-history dialog. It deletes every row of the gecmis table,
 * reloads the owner's list on a new thread through HistoryLoadRunnable, and then dismisses the
 * dialog.
 */
package app.welmenix.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    public final WelmenixListFragment owner;

    public ClearHistoryClickListener(WelmenixListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WelmenixDbHelper helper = new WelmenixDbHelper(owner.getHostActivity());
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.execSQL("delete from gecmis where 1=1");
        } finally {
            // Closing in finally releases the helper even when the delete throws. In that case the
            // exception leaves onClick, so the reload and dismiss steps do not run.
            helper.close();
        }

        // Reloads the list on a background thread
        new Thread(new HistoryLoadRunnable(owner)).start();

        try {
            // Any exception from dismissing the dialog is swallowed, because the history has
            // already been cleared and the reload started.
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
