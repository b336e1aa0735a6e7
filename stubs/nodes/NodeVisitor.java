// Stand-in for NodeVisitor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public interface NodeVisitor {
    Object BATCH = null;
    Object STREAM = null;
    Object UNARY = null;
    default Object visitEmptyNode(nodes.EmptyNode a0, Object a1) { return null; }
    default Object visitBlockNode(nodes.BlockNode a0, Object a1) { return null; }
    default Object visitContainerNode(nodes.ContainerNode a0, Object a1) { return null; }
    default Object visitLiteralNode(nodes.ClassLiteralDescriptor a0, Object a1) { return null; }
    default Object visitRangeNode(nodes.RangeNode a0, Object a1) { return null; }
    default Object visitMethodNode(nodes.MethodNode a0, Object a1) { return null; }
    default Object visitSignalNode(nodes.SignalNode a0, Object a1) { return null; }
    default Object visitListNode(nodes.ListNode a0, Object a1) { return null; }
    default Object visitArgumentNode(nodes.ClassDescriptor a0, Object a1) { return null; }
    default Object visitTypeNode(nodes.ClassDescriptor2 a0, Object a1) { return null; }
    default Object visitValueNode(nodes.ValueNode a0, Object a1) { return null; }
}
