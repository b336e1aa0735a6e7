// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): the corruption handler of the open helper: the platform default (delete and start over).
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class CorruptionHandler implements DatabaseErrorHandler {
    public void onCorruption(SQLiteDatabase db) {
        new DefaultDatabaseErrorHandler().onCorruption(db);
    }
}
