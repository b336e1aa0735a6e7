// Stand-in for ResourceAccessor, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package archive;

public class ResourceAccessor {
    public java.util.List<zipheaders.FileHeader> fileHeaders;
    public ResourceAccessor() {}
}
