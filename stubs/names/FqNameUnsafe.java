// Stand-in for FqNameUnsafe, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class FqNameUnsafe {
    public FqNameUnsafe() {}
}
