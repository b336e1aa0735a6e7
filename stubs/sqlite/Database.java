// Stand-in for a renamed Room SQLite database, used by app/util2/SdkUtils.kt.
package sqlite;

public interface Database {
    android.database.Cursor query(String sql);
}
