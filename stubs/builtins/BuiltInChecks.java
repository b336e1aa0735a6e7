// Stand-in for BuiltInChecks, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package builtins;

public class BuiltInChecks {
    public BuiltInChecks() {}
    public static boolean isBuiltIn(Object a0) { return false; }
}
