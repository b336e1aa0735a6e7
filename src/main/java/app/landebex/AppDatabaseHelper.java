/*
 * Opens a SQLite database whose file name, cursor factory and version the caller passes. onCreate
 * and onUpgrade do nothing, so a new file gets no tables and a version change keeps the existing
 * schema.
 */
package app.landebex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper
        extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context,
                             String name,
                             SQLiteDatabase.CursorFactory factory,
                             int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {

    }
}
