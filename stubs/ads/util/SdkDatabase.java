// Stand-in for SdkDatabase, the local database of the Pangle (ByteDance) ad SDK's multi-process provider (renamed); only the members the bundled code calls. A plain SQLite file on this device; nothing reaches a network.
package ads.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SdkDatabase extends SQLiteOpenHelper {
    private static SdkDatabase instance;
    public final Store database = new Store();

    private SdkDatabase(Context context) {
        super(context, "ttopensdk.db", null, 1);
    }

    public static synchronized SdkDatabase get(Context context) {
        if (instance == null) instance = new SdkDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The table operations the bundled code runs; a table nobody created makes them throw, as SQLite does. */
    public class Store {
        public int update(String table, ContentValues values, String where, String[] args) {
            return getWritableDatabase().update(table, values, where, args);
        }

        public Cursor query(String table, String[] columns, String selection, String[] args, String orderBy) {
            return getReadableDatabase().query(table, columns, selection, args, null, null, orderBy);
        }

        public long insert(String table, ContentValues values) {
            return getWritableDatabase().insert(table, null, values);
        }

        public int delete(String table, String where, String[] args) {
            return getWritableDatabase().delete(table, where, args);
        }
    }
}
