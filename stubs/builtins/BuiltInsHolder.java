// Stand-in for BuiltInsHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package builtins;

public class BuiltInsHolder {
    public static descriptorimpl.TypeSystemHolder INSTANCE;
    public BuiltInsHolder() {}
}
