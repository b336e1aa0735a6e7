/*
 * Bridges a finished coroutine Deferred to a Play services TaskCompletionSource. Used as a
 * completion handler, it receives the cause and sets either the deferred's value or an exception
 * on the source.
 */
package app.network2

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class CompletionResumer(
    val continuation: TaskCompletionSource<Any?>,
    val deferred: Deferred<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val throwable = cause
        // Cancellation is forwarded as it is, without reading the deferred at all.
        if (throwable is CancellationException) {
            continuation.setException(throwable)
        } else {
            // This read and getCompleted both require the deferred to be complete already, so
            // invoke must only run after completion.
            val result = deferred.getCompletionExceptionOrNull()
            if (result == null) {
                // No exception means success
                continuation.setResult(deferred.getCompleted())
            } else {
                // Wrap non-Exception throwables, since only an Exception can be set
                val exception = result as? Exception ?: RuntimeExecutionException(result)
                continuation.setException(exception)
            }
        }
    }
}
