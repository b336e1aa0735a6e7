package y4

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

// Adds an element to an accumulated context.
class M_2(i: Int) : Lambda<CoroutineContext>(i), (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(p1: CoroutineContext, p2: CoroutineContext.Element): CoroutineContext {
        // Same fold step as L_2, but with no shared instance.
        return p1.plus(p2)
    }
}
