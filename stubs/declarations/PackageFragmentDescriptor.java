// Stand-in for PackageFragmentDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class PackageFragmentDescriptor extends declarations.ClassContainer {
    public PackageFragmentDescriptor() {}
}
