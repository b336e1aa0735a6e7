// Stand-in for kotlinx-coroutines internals as the shrunk copies name them: Z_2 LockFreeLinkedListNode,
// NodeList its circular list head, I_2 the thread-context helpers (no thread context elements here).
package I5

import kotlin.coroutines.CoroutineContext

open class Z_2 {
    @JvmField
    var next: Z_2 = this

    /** The next node. */
    fun H(): Z_2 = next

    /** The next node, unchecked. */
    fun F(): Any = next

    fun addLast(node: Z_2) {
        var last = this
        while (last.next !== this) last = last.next
        last.next = node
        node.next = this
    }
}

class NodeList : Z_2()

object I_2 {
    fun D(context: CoroutineContext, countOrElement: Any?): Any? = null

    fun A(context: CoroutineContext, oldState: Any?) {}
}
