// Stand-in for BasicTypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typemodel;

public class BasicTypeNode extends typemodel.TypeNode {
    public BasicTypeNode() {}
}
