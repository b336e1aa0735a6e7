/*
 * Fold step that ignores each context element, so a fold seeded with a flag ends with that same
 * flag; the companion keeps one shared instance.
 */
package y4

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

// Passes the accumulated flag through unchanged.
class N_2(i: Int) : Lambda<Boolean>(i), (Boolean, CoroutineContext.Element) -> Boolean {
    override fun invoke(p1: Boolean, p2: CoroutineContext.Element): Boolean {
        return p1
    }

    companion object {
        @JvmField
        val A = N_2(2)
    }
}
