// Stand-in for EmptyNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class EmptyNode {
    public EmptyNode() {}
    public boolean getCapability(Object a0) { return false; }
    public nodes.SignalNode getPackage(boolean a0) { return null; }
}
