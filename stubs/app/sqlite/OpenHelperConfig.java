// Stand-in for androidx.sqlite framework helpers (renamed by the shrinker): FrameworkSQLiteOpenHelper: the settings its lazily made SQLiteOpenHelper (OpenHelperFactory) is built from.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenHelperConfig implements sqlite.OpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final int version;
    public final boolean noBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLogging;
    private SQLiteOpenHelper helper;

    public OpenHelperConfig(Context context, String name, OpenHelperCallback callback, boolean noBackupDirectory,
            boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.version = callback.version;
        this.noBackupDirectory = noBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    public SQLiteOpenHelper getHelper() {
        // Unlike the androidx lazy delegate, which is synchronized, this creation takes no lock,
        // so two threads could each build a helper.
        if (helper == null) helper = new OpenHelperFactory(this).invoke();
        return helper;
    }

    public String getDatabaseName() {
        return name;
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        writeAheadLogging = enabled;
        if (helper != null) helper.setWriteAheadLoggingEnabled(enabled);
    }
}
