// Stand-in for SimpleType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public interface SimpleType extends types.KotlinType, types.TypeNode {
    default types.SimpleType makeNullableAsSpecified(boolean a0) { return null; }
}
