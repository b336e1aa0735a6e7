// Stand-in for KotlinType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package types;

public interface KotlinType extends flexible.TypeBase {
    default types.TypeConstructor getConstructor() { return null; }
    default types.TypeConstructor getTypeConstructor() { return getConstructor(); }
    default boolean isMarkedNullable() { return false; }
    default java.util.List getArguments() { return null; }
    default types.TypeNode unwrap() { return null; }
    default annotations.AnnotationSet getAnnotations() { return null; }
}
