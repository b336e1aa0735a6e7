// Stand-in for DataDescriptor, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipheaders;

public class DataDescriptor {
    public long size;
    public DataDescriptor() {}
}
