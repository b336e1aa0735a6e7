// Stand-in for ProgressDialogs, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeops;

public class ProgressDialogs {
    public ProgressDialogs() {}
    public static types.KotlinType normalizeType(Object a0) { return null; }
    public static types.KotlinType getRepresentativeUpperBound(declarations.ClassDescriptor2 a0) { return null; }
}
