package app.network2

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Performs a delay-aware token refresh process.
 * 
 * This class:
 * - Accepts a delay parameter giving the total time budget
 * - Requires at least 500 ms to remain after waiting for the refresh
 * - Ensures only one refresh operation executes concurrently
 * - Starts the refresh in the background (non-blocking)
 * - Retries a failed refresh only for retryable errors
 */
class TokenRefresher(
    val client: RefreshExecutor,
    val scope: ScopeHolder,
    val timer: ScrollRunnable
) : Refresher {
    
    // Refresh state used for synchronization and retry logic
    var state: RefreshState = RefreshState.Idle
    
    // Single deferred task that all concurrent requests await
    var task: CompletableDeferred<Unit> = CompletableDeferred()
    
    // Error from the last failed refresh
    var pendingError: RefreshException? = null
    
    // Optional callback passed along when building the request
    var callback: RefreshCallback? = null
    
    companion object {
        /**
         * Checked against the time left after the wait. With delay 3000 and a 2600 ms wait, 400
         * remains and the wait fails.
         */
        private const val MINIMUM_DELAY_MS = 500L
        
        /**
         * Determines if a failed state should allow retry.
         */
        fun isRetryable(e: Exception?): Boolean {
            // Null and every non-RefreshException are treated as retryable.
            return if (e is RefreshException) {
                when (e.code) {
                    ErrorCode.PERMANENT, 
                    ErrorCode.REJECTED,
                    ErrorCode.DISABLED -> false  // Non-retryable errors
                    else -> true  // Other errors allow retry
                }
            } else {
                // Any other failure allows retry
                true
            }
        }
    }
    
    /**
     * Starts a background refresh without waiting for it.
     */
    override suspend fun start(delay: Long) {
        launchRefresh(delay)
    }
    
    /**
     * Waits for the shared refresh, then requests and assigns a token
     * within the remaining time budget.
     */
    override suspend fun fetch(aid: String, options: RequestOptions, delay: Long): String {
        // A RefreshException from any step passes through unchanged, and so does the caller's
        // cancellation. Other exceptions become REQUEST_FAILED / TOKEN_FETCH, keeping their message.
        try {
            // Calculate remaining delay (validates it's at least 500ms)
            val remaining = computeRemainingDelay(delay)
            
            // Divide remaining delay: 45% for the request, 55% for the assignment
            val assignmentDelay = (remaining * 0.55).toLong()
            // With delay 2000 and a 500 ms wait, remaining is 1500, giving 675 ms here and 825 ms
            // for the assignment. toLong truncates, so the two parts can sum to 1 ms under
            // remaining.
            val requestDelay = (remaining * 0.45).toLong()
            
            val response = client.requestWithTimeout(
                aid,
                requestDelay
            )
            
            val request = client.buildRequest(
                options,
                response,
                callback
            )
            
            // Fetch the assignment with the rest of the delay
            val assignment = withContext(client.environment.dispatchers.io) {
                // Only the assignment runs on the IO dispatcher. The other calls stay on the
                // caller's context.
                client.assignToken(aid, assignmentDelay, request)
            }
            
            client.reportEvents(aid, assignment)
            return ""
        } catch (e: RefreshException) {
            // Already a RefreshException, re-throw
            throw e
        } catch (e: Exception) {
            // The caller's own cancellation goes on as is; a step that timed out is a failure.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            // Wrap other exceptions
            throw RefreshException(
                ErrorCode.REQUEST_FAILED,
                ValueType.TOKEN_FETCH,
                e.message
            )
        }
    }
    
    /**
     * Compute remaining delay and validate it meets minimum threshold.
     * 
     * Makes sure a refresh is running, waits for it, and returns the
     * delay left for subsequent operations.
     */
    suspend fun computeRemainingDelay(delay: Long): Long {
        // Trigger token refresh before waiting on it
        launchRefresh(delay)
        
        return try {
            // Measure time spent waiting for the refresh
            val actualElapsed = measureElapsed(TimedCall(delay, this))
            
            // Compute remaining delay based on measured elapsed time
            val remainingDelay = delay - actualElapsed
            
            // Check remaining against minimum (fail-fast)
            if (remainingDelay < MINIMUM_DELAY_MS) {
                // Thrown inside the try, so the catch below sees it and may swap it for
                // pendingError.
                throw RefreshException(
                    ErrorCode.REFRESH_FAILED,
                    ValueType.REFRESH_WAIT,
                    null
                )
            }
            
            remainingDelay
        } catch (e: Exception) {
            // The caller's own cancellation goes on as is; a wait that outlasts delay is a failure.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            val refreshException = if (e is RefreshException) {
                e
            } else {
                RefreshException(ErrorCode.REFRESH_FAILED, ValueType.REFRESH_WAIT, e.message)
            }
            
            // Throw the pending error if the refresh failed or is still running, otherwise the current error
            if (state == RefreshState.Failed || state == RefreshState.InProgress) {
                // Once the refresh has failed or is still running, the stored refresh error wins
                // over the local one, so callers see the refresh's own failure. The local error is
                // used only when none is stored.
                throw pendingError ?: refreshException
            } else {
                throw refreshException
            }
        }
    }
    
    /**
     * Launch background refresh process (non-blocking).
     * 
     * Starts a refresh unless one is ready, already running, or failed
     * with a non-retryable error.
     */
    @Synchronized
    fun launchRefresh(delay: Long) {
        when (state) {
            // Already completed, just wait for result
            RefreshState.Ready -> return
            
            // Already in progress, just wait for result
            RefreshState.InProgress -> return
            
            // Failed - check if retry is allowed
            RefreshState.Failed -> {
                // A null pendingError counts as retryable, because isRetryable returns true for
                // anything that is not a RefreshException.
                if (!isRetryable(pendingError)) return
            }
            
            else -> {}
        }
        
        // First refresh or retry after a retryable failure
        // Trigger refresh in background
        state = RefreshState.InProgress
        // A new deferred replaces the previous attempt's one, which may already be complete. It is
        // created before the launch so the block gets this instance.
        task = CompletableDeferred()
        
        // Launched in the background scope, not the caller's, so it is not a child of the caller
        // and outlives it.
        scope.backgroundScope.launch(
            block = OptionClickHandler(delay, task, this@TokenRefresher)
        )
    }
    
    /**
     * Measures elapsed time in milliseconds for a suspending operation.
     */
    suspend fun measureElapsed(call: TimedCall): Long {
        val stopwatch = ControllerHolder()
        call()
        val watch = stopwatch.stopwatch
        val now = System.nanoTime()
        // Throws IllegalStateException if already stopped. computeRemainingDelay wraps it as
        // REFRESH_FAILED.
        check(watch.isRunning) { "This stopwatch is already stopped." }
        watch.isRunning = false
        watch.elapsedNanos = now - watch.startTick + watch.elapsedNanos
        val elapsedNanos = if (watch.isRunning) System.nanoTime() - watch.startTick + watch.elapsedNanos else watch.elapsedNanos
        // Truncates, so 1_999_999 ns becomes 1 ms.
        return TimeUnit.MILLISECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS)
    }
}
