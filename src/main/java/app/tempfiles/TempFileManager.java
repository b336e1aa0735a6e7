/*
 * Makes sure the JVM temp directory exists when constructed and keeps a list of tracked entries.
 * deleteAll walks that list, checks each entry, logs a warning for each one, and then empties the
 * list.
 */
package app.tempfiles;

import app.io.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import org.nanohttpd.protocols.http.d_2;

public final class TempFileManager implements ITempFileManager {
    public final ArrayList files;

    public TempFileManager() {
        File tmpdir = new File(System.getProperty("java.io.tmpdir"));
        if (!tmpdir.exists()) {
            tmpdir.mkdirs();
        }
        this.files = new ArrayList();
    }

    public final void deleteAll() {
        ArrayList arrayList = this.files;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object entry = arrayList.get(i);
            i++;
            StringUtils2.checkElement(entry);
            // The entry offers no file to delete, so the attempt always fails and is logged.
            try {
                throw null;
            } catch (Exception e) {
                d_2.LOG.log(Level.WARNING, "could not delete file ", e);
            }
        }
        // The list is emptied after the loop whatever happened to each entry, so a second
        // deleteAll call finds nothing to process.
        arrayList.clear();
    }
}
