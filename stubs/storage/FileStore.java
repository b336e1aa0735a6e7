// Stand-in for FileStore, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package storage;

public class FileStore {
    public boolean isDirectory;
    public FileStore() {}
    public java.util.List list(files.FileEntry a0) { return null; }
    public storage.FileStore metadata(files.FileEntry a0) { return null; }
    public void delete(files.FileEntry a0) {}
}
