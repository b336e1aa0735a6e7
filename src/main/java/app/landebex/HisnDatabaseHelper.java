/*
 * Opens the SQLite file hisnul_muslim.db3 at schema version 1 with the default cursor factory.
 * onCreate and onUpgrade are empty, so no tables are created or migrated here.
 */
package app.landebex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HisnDatabaseHelper
        extends SQLiteOpenHelper {

    public HisnDatabaseHelper(Context context) {
        super(context, "hisnul_muslim.db3",
                null,1);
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
