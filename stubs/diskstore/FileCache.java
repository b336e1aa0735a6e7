// Stand-in for diskstore.FileCache, Pangle's (ByteDance) image loader (renamed): a directory of cached files, one a key, the oldest dropped past the size limit; only the members the bundled code calls.
package diskstore;

public class FileCache {
    public final java.io.File directory;
    public final long maxSize;
    public FileCache(java.io.File directory, long maxSize) { this.directory = directory; this.maxSize = maxSize; }
    public static FileCache open(java.io.File directory, long maxSize, java.util.concurrent.ExecutorService service) throws java.io.IOException { if (!directory.isDirectory() && !directory.mkdirs()) throw new java.io.IOException("cannot create " + directory); return new FileCache(directory, maxSize); }
    public synchronized boolean put(String key, byte[] data) {
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(directory, key))) { out.write(data); } catch (java.io.IOException e) { return false; }
    trim();
    return true;
    }
    public synchronized byte[] get(String key) {
    java.io.File file = new java.io.File(directory, key);
    if (!file.isFile()) return null;
    try { byte[] data = java.nio.file.Files.readAllBytes(file.toPath()); file.setLastModified(System.currentTimeMillis()); return data; } catch (java.io.IOException e) { return null; }
    }
    private void trim() {
    java.io.File[] files = directory.listFiles();
    if (files == null) return;
    long total = 0;
    for (java.io.File f : files) total += f.length();
    java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
    for (int i = 0; i < files.length && total > maxSize; i++) { total -= files[i].length(); files[i].delete(); }
    }
}
