// Stand-in for RangeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class RangeNode {
    public RangeNode() {}
}
