// Stand-in for TypeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typemodel;

public class TypeNode {
    public TypeNode() {}
}
