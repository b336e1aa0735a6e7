// Stand-in for TypeUtils, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeops;

public class TypeUtils {
    public TypeUtils() {}
    public static types.KotlinType normalizeType(Object a0) { return null; }
    public static types.KotlinType getRepresentativeUpperBound(declarations.ClassDescriptor2 a0) { return null; }
}
