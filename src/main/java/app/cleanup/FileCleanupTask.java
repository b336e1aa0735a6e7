/*
 * Runnable that hands the UnclosedAdFile's file to FileCleaner.cleanUp and lets any Exception from
 * that call go no further than run.
 */
package app.cleanup;

import ad.core.FileCleaner;

public final class FileCleanupTask implements Runnable {
    public final UnclosedAdFile store;

    @Override
    public final void run() {
        // Reads the field once, so a single reference is used for the call.
        UnclosedAdFile store = this.store;
        try {
            FileCleaner.cleanUp(store.file);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public FileCleanupTask(UnclosedAdFile store) {
        this.store = store;
    }
}
