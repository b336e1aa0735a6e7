/*
 * SQLite open helper whose create and upgrade hooks are empty. It opens the named database file
 * without creating tables or migrating between versions.
 */
package app.landebex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CityDatabaseHelper extends SQLiteOpenHelper {

   public final void onCreate(SQLiteDatabase database) {
   }

   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   public CityDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }
}
