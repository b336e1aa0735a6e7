// Stand-in for FileEntry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package files;

public class FileEntry {
    public FileEntry() {}
    public CodeMap codes = CodeMap.DEFAULT;
    public Character getOwner() { return null; }
}
