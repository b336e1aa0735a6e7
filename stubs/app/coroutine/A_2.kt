// Stand-in for the kotlinx-coroutines Job key as yb/A0_2.kt names it (app.coroutine.A_2.A).
package app.coroutine

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class A_2 {
    companion object {
        @JvmField
        val A: CoroutineContext.Key<Job> = Job
    }
}
