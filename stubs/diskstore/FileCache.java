// Stand-in for diskstore.FileCache, Pangle's (ByteDance) image loader's disk cache (renamed): a directory of cached files, one a key, the oldest dropped past the size limit; only the members the bundled code calls.
package diskstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class FileCache {
    public final File directory;
    public final long maxSize;

    public FileCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static FileCache open(File directory, long maxSize, ExecutorService service) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        return new FileCache(directory, maxSize);
    }

    public synchronized boolean put(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(directory, key))) {
            out.write(data);
        } catch (IOException e) {
            return false;
        }
        trim();
        return true;
    }

    /** The entry's stream, or null when nothing is stored under the key. */
    public synchronized CacheSnapshot get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile()) return null;
        file.setLastModified(System.currentTimeMillis());
        return new CacheSnapshot(new InputStream[]{new FileInputStream(file)});
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
