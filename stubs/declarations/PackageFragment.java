// Stand-in for PackageFragment, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class PackageFragment extends declarations.ClassContainer {
    public PackageFragment() {}
}
