package zip;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/** One zip archive (zip4j) whose entries are extracted one at a time with the password set on it. */
public final class ZipArchive {

    public final File file;
    public char[] password;

    public ZipArchive(File file) {
        this.file = file;
    }

    /** Extracts the named entry into destDir (keeping its name). */
    public void extractFile(String entryName, String destDir) throws ZipException {
        ZipFile zipFile = new ZipFile(file, password);
        zipFile.extractFile(entryName, destDir);
    }
}
