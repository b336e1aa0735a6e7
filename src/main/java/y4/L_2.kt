/*
 * Fold step over coroutine context elements: each call returns the accumulated context plus one
 * element. The companion holds a shared two-argument instance.
 */
package y4

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

// Adds an element to an accumulated context.
class L_2(i: Int) : Lambda<CoroutineContext>(i), (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(outer: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        return outer.plus(element)
    }

    companion object {
        @JvmField
        val A = L_2(2)
    }
}
