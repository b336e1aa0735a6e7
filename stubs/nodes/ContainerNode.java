// Stand-in for ContainerNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ContainerNode {
    public ContainerNode() {}
}
