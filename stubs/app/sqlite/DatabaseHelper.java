// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): FrameworkSQLiteOpenHelper.OpenHelper: hands create/upgrade/open to the callback.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unlike the androidx helper, the callback gets the raw SQLiteDatabase rather than a wrapper, and
 * onConfigure is not passed on.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final OpenHelperCallback callback;

    public DatabaseHelper(Context context, String name, CorruptionHandler handler, int version, OpenHelperCallback callback) {
        super(context, name, null, version, handler);
        this.callback = callback;
    }

    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(db, oldVersion, newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(db);
    }
}
