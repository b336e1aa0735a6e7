package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the Quran media folders ("ses" audio, "png" and "svg" pages) live: the app's internal
 * files dir or, when preferred and mounted, its external files dir; moving them between the two;
 * copying and deleting files.
 */
public final class FileUtils {

    /** The media folders that follow the storage choice. */
    public static final String[] MEDIA_FOLDERS = {"ses", "png", "svg"};

    private FileUtils() {
    }

    public static boolean isExternalStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalFilesDir(null) != null;
    }

    public static boolean isExternalAvailable(Context context) {
        return isExternalStorageAvailable(context);
    }

    /** The base dir of the choice, ending with a separator. */
    public static String getBasePath(Context context, boolean external) {
        File base = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        return base.getAbsolutePath() + "/";
    }

    /** base/name/ (created when missing), ending with a separator. */
    public static String getFolderPath(Context context, String name, boolean external) {
        File dir = new File(getBasePath(context, external) + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getDirectory(Context context, String name, boolean external) {
        return getFolderPath(context, name, external);
    }

    /** Moves the media folders to the external files dir. */
    public static void enable(Context context) throws IOException {
        moveMedia(context, false, true);
    }

    /** Moves the media folders back to the internal files dir. */
    public static void disable(Context context) throws IOException {
        moveMedia(context, true, false);
    }

    private static void moveMedia(Context context, boolean fromExternal, boolean toExternal) throws IOException {
        if ((fromExternal || toExternal) && !isExternalStorageAvailable(context)) return;
        for (String name : MEDIA_FOLDERS) {
            File source = new File(getBasePath(context, fromExternal) + name);
            if (source.exists()) {
                moveFile(source.getAbsolutePath(), getBasePath(context, toExternal));
            }
        }
    }

    /** Moves a file or folder into destDir, keeping its name; a rename when possible, else copy and delete. */
    public static void moveFile(String sourcePath, String destDir) throws IOException {
        File source = new File(sourcePath);
        if (!source.exists()) return;
        File target = new File(destDir, source.getName());
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) return;
        new File(destDir).mkdirs();
        if (source.renameTo(target)) return;
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) moveFile(child.getAbsolutePath(), target.getAbsolutePath());
            }
        } else {
            copyFile(source, target);
        }
        deleteFile(source);
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }
}
