// Stand-in for workdb.WorkDatabasePaths, WorkManager's database path helper (bundled copy, renamed): its log tag and the database's extra files; only the members the bundled code calls.
package workdb;

public class WorkDatabasePaths {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WrkDbPathHelper");
    public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};
}
