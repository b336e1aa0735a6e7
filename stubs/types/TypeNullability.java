// Stand-in for TypeNullability, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public class TypeNullability {
    public TypeNullability() {}
    public static types.TypeNode withNullability(types.KotlinType a0, boolean a1) { return null; }
    public static types.KotlinType makeNullable(types.KotlinType a0) { return a0; }
    public static types.KotlinType makeNotNull(types.KotlinType a0) { return a0; }
}
