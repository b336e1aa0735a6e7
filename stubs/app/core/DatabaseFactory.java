// Stand-in for the ad-log database factory of the bundled Pangle (ByteDance) ad SDK (renamed; the code names only the
// AppContext field databaseFactory): opens the local "ttadlog.db" through app.cache.DatabaseHelper.
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseFactory {
    public SQLiteDatabase create(Context context) {
        return new app.cache.DatabaseHelper(context, "ttadlog.db", null, 1).getWritableDatabase();
    }
}
