// Stand-in for NullableTypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public class NullableTypeNode implements typesystem.TypeNode {
    public NullableTypeNode() {}
    public NullableTypeNode(typesystem.SimpleType a0, typesystem.KotlinType a1) {}
}
