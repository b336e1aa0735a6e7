// Stand-in for kotlinx-coroutines withTimeout as yb/A0_2.kt names it (app.util3.L_2.e0): runs the body, failing after the timeout.
package app.util3

object L_2 {
    suspend fun e0(timeMillis: Long, block: Any?): Any? = kotlinx.coroutines.withTimeout(timeMillis) {
        (block as? () -> Any?)?.invoke()
    }
}
