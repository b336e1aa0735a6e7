// Stand-in for kotlinx-coroutines joinAll as yb/A0_2.kt names it.
package U8

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

object f0_2 {
    suspend fun W(jobs: List<Job>) = jobs.joinAll()
}
