// Stand-in for kotlinx-coroutines startCoroutineCancellable as the shrunk copy names it.
package Wb

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

object B_2 {
    fun <R, V> T(block: suspend R.() -> V, receiver: R, completion: Continuation<V>) {
        block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
    }
}
