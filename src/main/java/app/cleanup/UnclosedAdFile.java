/*
 * Holds a File named unclosed_ad in the context's no-backup files directory, creating it empty
 * when absent at construction. Any failure in the constructor is rethrown unchecked.
 */
package app.cleanup;

import ad.core.CacheDirectories;

import concurrent.tasks.TaskExecutor;

import json.JsonStrict;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import j9.JsonFactory;

public final class UnclosedAdFile {
    public static final JsonStrict LOG = JsonFactory.create(FlagsConfigurator.INSTANCE);
    public final File file;

    public UnclosedAdFile(TaskExecutor executor, CacheDirectories cacheDirectories) {
        try {
            // A null cacheDirectories fails here with NullPointerException before the context
            // field is read.
            cacheDirectories.getClass();
            this.file = new File(cacheDirectories.context.getNoBackupFilesDir(), "unclosed_ad");
            new CopyOnWriteArrayList<>();
            File file = this.file;
            // Creation runs only when absent, so an existing file and its contents are kept.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Throwable thrown) {
            // Lets the IOException from createNewFile escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
