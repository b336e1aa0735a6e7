// Stand-in for ValueNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ValueNode {
    public ValueNode() {}
}
