package app.network2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Requests a token and retries transient Play Integrity failures with a doubling delay.
internal fun integrityRetryCoroutine(
    outer: ShowPrayerClickListener,
    callback: NetworkEventReport,
    lastError: Ref.ObjectRef<Exception?>,
): suspend CoroutineScope.() -> Unit = {
    var delayMillis = 1000L
    var shouldRetry = true
    while (shouldRetry) {
        try {
            val response = ShowPrayerClickListener.requestToken(outer)
            outer.tokenDeferred.complete(response)
            outer.state = ProtoMessageInfoFactory.READY
            callback.reportSuccess()
            shouldRetry = false
        } catch (error: Exception) {
            // Stored before the retry decision, so the caller sees the latest error even when it
            // is rethrown.
            lastError.element = error
            val shouldRetryError = error is com.google.android.play.core.integrity.E_2 &&
                when (error.A()) {
                    -100, -18, -12, -8, -3 -> true
                    else -> false
                }
            // The fourth retryable failure in a row is rethrown, so the caller never waits forever.
            if (!shouldRetryError || delayMillis > 4000L) {
                throw error
            }
            // Waits 1000, 2000 and 4000 ms, doubling after each retryable failure.
            delay(delayMillis)
            shouldRetry = shouldRetryError
            delayMillis += delayMillis
        }
    }
}
