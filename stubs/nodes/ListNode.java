// Stand-in for ListNode, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ListNode {
    public ListNode() {}
}
