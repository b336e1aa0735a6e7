// Stand-in for FileHeader, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipheaders;

public class FileHeader extends zipheaders.ZipEntryBase {
    public boolean fileName;
    public FileHeader() {}
}
