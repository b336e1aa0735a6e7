// Stand-in for SignalNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class SignalNode {
    public SignalNode() {}
}
