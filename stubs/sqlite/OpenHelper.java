// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): SupportSQLiteOpenHelper.
package sqlite;

public interface OpenHelper {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
