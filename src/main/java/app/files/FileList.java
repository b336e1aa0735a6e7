/*
 * Wraps a File array in a final field, storing the caller's array reference without copying it.
 */
package app.files;

import java.io.File;

public final class FileList {
    public final File[] files;

    public FileList(File[] files) {
        this.files = files;
    }
}
