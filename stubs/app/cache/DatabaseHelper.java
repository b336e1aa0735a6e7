// Stand-in for app.cache.DatabaseHelper, the ad-log open helper of the bundled Pangle (ByteDance) ad SDK (renamed; no
// served package holds it): opens the local database that app/cache/DatabaseHolder writes to; nothing leaves the device.
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The ad-log tables are made by the SDK parts that write them; none of those are bundled here.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
