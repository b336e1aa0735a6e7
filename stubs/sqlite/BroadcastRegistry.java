// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): SupportSQLiteOpenHelper.Configuration.
package sqlite;

import android.content.Context;

public class BroadcastRegistry {
    public final Context context;
    public final String name;
    public final app.sqlite.OpenHelperCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public BroadcastRegistry(Context context, String name, app.sqlite.OpenHelperCallback callback, boolean useNoBackupDirectory,
            boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
