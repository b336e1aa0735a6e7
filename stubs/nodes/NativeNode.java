// Stand-in for NativeNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class NativeNode {
    public Object nativePointer;
    public NativeNode() {}
}
