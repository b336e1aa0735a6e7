// Stand-in for BuiltIns, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package builtins;

public class BuiltIns {
    public BuiltIns() {}
    public Object getDefaultType() { return null; }
    public static boolean isArray(types.KotlinType a0) { return false; }
    public static boolean isClassOf(declarations.ClassDescriptor a0, builtins.KnownClassIds a1) { return false; }
}
