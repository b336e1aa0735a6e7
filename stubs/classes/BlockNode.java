// Stand-in for BlockNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classes;

public class BlockNode {
    public BlockNode() {}
}
