/*
 * Opens the SQLite file with the name and version it is given; because onCreate and onUpgrade do
 * nothing, a missing file becomes an empty database with no tables.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens a downloaded database file by name (kelimeler.db3 ...) without creating tables. */
public class GenericDbHelper extends SQLiteOpenHelper {
    public GenericDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
