/*
 * Opens a caller-named SQLite database through SQLiteOpenHelper. Its onCreate and onUpgrade are
 * empty, so it only reads existing tables and never builds or migrates any.
 */
package app.landebex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CevsenDbHelper extends SQLiteOpenHelper {

    public CevsenDbHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
