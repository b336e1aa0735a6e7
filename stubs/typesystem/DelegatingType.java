// Stand-in for DelegatingType, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public interface DelegatingType extends typesystem.KotlinType, typesystem.TypeNode {
    default typesystem.KotlinType getDelegateType() { return null; }
    default typesystem.TypeNode getDelegateNode() { return null; }
}
