/*
 * Provides a template for request handling, where subclasses supply session reports, token
 * fetching, fallback loading and handler preparation. active runs fetchToken under a timeout and
 * falls back to loadSession on any exception. userInfo runs prepareHandlers until it succeeds
 * once, then remembers that in ready. Each call opens its own NetworkEventReport and reports
 * success or failure to it.
 */
package app.network2

import kotlinx.coroutines.withTimeout
import app.util3.ArrayComparator

public abstract class RequestHandler {

    /**
     * Set only after prepareHandlers succeeds, and reset on failure so the next userInfo call
     * tries again.
     */
    public var ready: Boolean = false

    public abstract fun startSession(sessionId: String): NetworkEventReport

    public abstract fun startDefaultSession(): NetworkEventReport

    // Falls back to a locally built request when fetching fails or times out.
    public suspend fun active(sessionId: String, timeoutMillis: Long): Any {
        val scope: NetworkEventReport = startSession(sessionId)
        try {
            // Both a timeout, whose TimeoutCancellationException is an Exception, and a failed
            // Result rethrown by getOrThrow land in the catch below.
            val result: TokenRequest = withTimeout(timeoutMillis) { fetchToken(sessionId) }.getOrThrow()
            scope.reportSuccess()
            return result
        } catch (ex: Exception) {
            val converted: RefreshException = ArrayComparator.toAttestationError(
                ex,
                RefreshException(ErrorCode.INTERNAL, ValueType.TOKEN_REQUEST_FAILED, ex.message)
            )
            scope.reportFailure(converted)
            onAttemptFailed(sessionId, ex)
            // loadSession runs outside the try, so an exception from it reaches the caller of
            // active.
            return loadSession(sessionId)
        }
    }

    public abstract fun loadSession(sessionId: String): Any

    public suspend fun userInfo(timeoutMillis: Long, config: ResponseMessage): Result<Unit> {
        val scope: NetworkEventReport = startDefaultSession()
        // Once ready, later calls report success without running prepareHandlers again.
        if (this.ready) {
            scope.reportSuccess()
            return Result.success(Unit)
        }
        try {
            withTimeout(timeoutMillis) { prepareHandlers(config) }.getOrThrow()
            this.ready = true
            scope.reportSuccess()
            return Result.success(Unit)
        } catch (ex: Exception) {
            this.ready = false
            val error: RefreshException = this.toError(ex)
            scope.reportFailure(error)
            onFailure(error)
            return Result.failure(error)
        }
    }

    public abstract suspend fun fetchToken(sessionId: String): Result<TokenRequest>

    public open fun onFailure(error: RefreshException) {
    }

    public abstract suspend fun prepareHandlers(config: ResponseMessage): Result<Unit>

    public open fun onAttemptFailed(sessionId: String, error: Exception) {
    }

    /**
     * The default passes a PREPARE_FAILED error carrying the original message as the fallback for
     * toAttestationError.
     */
    public open fun toError(ex: Exception): RefreshException {
        return ArrayComparator.toAttestationError(
            ex,
            RefreshException(ErrorCode.INTERNAL, ValueType.PREPARE_FAILED, ex.message)
        )
    }

    public open fun updateHash(request: HashRequest) {
    }
}
