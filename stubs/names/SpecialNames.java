// Stand-in for SpecialNames, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class SpecialNames extends names.Name {
    public static names.Name DEFAULT;
    public static names.Name ANONYMOUS;
    public SpecialNames() {}
}
