/*
 * Function object that casts a context element to X_2, giving null when the element is another
 * type.
 */
package y4

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class V_2(i: Int) : Lambda<X_2?>(i), (CoroutineContext.Element) -> X_2? {
    override fun invoke(p1: CoroutineContext.Element): X_2? {
        return p1 as? X_2
    }

    companion object {
        @JvmField
        val A = V_2(1)
    }
}
