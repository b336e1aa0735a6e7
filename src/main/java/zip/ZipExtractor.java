package zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/** Unpacks a downloaded zip (zip4j) into a folder; the password is used as given, null or empty for none. */
public final class ZipExtractor {

    private ZipExtractor() {
    }

    public static void extract(String zipPath, String destDir, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        if (password != null && !password.isEmpty() && zipFile.isEncrypted()) zipFile.setPassword(password.toCharArray());
        zipFile.extractAll(destDir);
    }

    public static void unzip(String zipPath, String destDir, String password) throws ZipException {
        extract(zipPath, destDir, password);
    }
}
