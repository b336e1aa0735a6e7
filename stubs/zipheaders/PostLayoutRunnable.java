// Stand-in for PostLayoutRunnable, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipheaders;

public class PostLayoutRunnable {
    public java.io.File zipFile;
    public boolean splitArchive;
    public zipheaders.EndOfCentralDirectory endOfCentralDirectory;
    public archive.ResourceAccessor centralDirectory;
    public PostLayoutRunnable() {}
}
