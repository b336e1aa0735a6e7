/*
 * Function object that casts a coroutine context element to E0_2, giving null for any other
 * element type.
 */
package y4

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class D0_2(i: Int) : Lambda<E0_2?>(i), (CoroutineContext.Element) -> E0_2? {
    override fun invoke(element: CoroutineContext.Element): E0_2? {
        return element as? E0_2
    }

    companion object {
        @JvmField
        val A = D0_2(1)
    }
}
