// Stand-in for BoundedTypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typemodel;

public class BoundedTypeNode extends typemodel.TypeNode {
    public typemodel.BasicTypeNode bound;
    public BoundedTypeNode() {}
}
