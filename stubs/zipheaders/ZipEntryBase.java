// Stand-in for ZipEntryBase, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipheaders;

public class ZipEntryBase {
    public zipheaders.DataDescriptor dataDescriptor;
    public long size;
    public ZipEntryBase() {}
}
