// Stand-in for CompositeTypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typesystem;

public class CompositeTypeNode implements typesystem.TypeNode {
    public CompositeTypeNode() {}
    public CompositeTypeNode(typesystem.CompositeType a0, typesystem.KotlinType a1) {}
}
