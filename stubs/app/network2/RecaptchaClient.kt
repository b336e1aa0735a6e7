// Stand-ins for internals of the bundled reCAPTCHA client that the first commit names but doesn't
// hold: its error (RefreshException, also AttestationException and ReportException there), the
// request's trace context (ScrollRunnable, also FetchRequest and ReportFactory), the token client
// (RefreshExecutor, also RemoteConfigLoader) and the refreshers' parts, the action a token is asked
// for (RequestOptions, also JobRequest and ReportScope) and the lookup states. No reCAPTCHA server is
// known here: every request to it fails with REQUEST_FAILED, and nothing reaches a network.
package app.network2

import android.app.Application
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/** The client's error: a code, a type and a message. The public exception it converts to is itself. */
class RefreshException @JvmOverloads constructor(
    baseMessage: ErrorCode,
    errorMessage: ValueType,
    throwable: String? = null
) : Exception(throwable) {
    @JvmField
    val code: ErrorCode = baseMessage
    @JvmField
    val type: ValueType = errorMessage

    fun toException(): Exception = this

    /** The error at the root of a chain of wrapped errors; this one keeps no cause. */
    fun getRoot(): RefreshException = this

    companion object {
        /** The errors the script engine reports by its codes; that engine is not part of this client. */
        @JvmField
        val BY_CODE: Map<JsErrorCode, RefreshException> = emptyMap()
    }
}

enum class JsErrorCode { JS_CODE_UNSPECIFIED }

/** The action a token is asked for, by its name. */
class RequestOptions(@JvmField val name: String)

/**
 * One request's trace context: the site key, its session and request ids, the source, and where its
 * reports go. Each report it starts is a NetworkEventReport of the given event type.
 */
class ScrollRunnable(
    @JvmField val siteKey: String,
    @JvmField var sessionId: String,
    @JvmField var requestId: String,
    @JvmField val source: Int,
    @JvmField val application: Application,
    @JvmField val uploader: EventUploader
) {
    @JvmField
    var defaultSessionId: String = sessionId

    fun fork(): ScrollRunnable =
        ScrollRunnable(siteKey, sessionId, requestId, source, application, uploader).also { it.defaultSessionId = defaultSessionId }

    fun createReport(eventType: Int): NetworkEventReport =
        NetworkEventReport(eventType, siteKey, source, sessionId, requestId, null, uploader, application, null)
}

/** The token client of one site key. */
class RefreshExecutor(
    @JvmField val siteKey: String,
    @JvmField val scope: ScopeHolder,
    @JvmField val session: ScrollRunnable,
    @JvmField val tracker: EventDispatcher
) {
    @JvmField
    val environment = Environment()

    class Environment {
        @JvmField
        val dispatchers = Dispatchers()
    }

    class Dispatchers {
        @JvmField
        val io: CoroutineContext = kotlinx.coroutines.Dispatchers.IO
    }

    fun requestWithTimeout(siteKey: String, timeoutMillis: Long): Any? = throw noServer()

    fun buildRequest(options: RequestOptions, response: Any?, callback: RefreshCallback?): Any? = throw noServer()

    fun assignToken(siteKey: String, timeoutMillis: Long, request: Any?): Any? = throw noServer()

    fun reportEvents(siteKey: String, assignment: Any?) {}

    private fun noServer() = RefreshException(ErrorCode.REQUEST_FAILED, ValueType.REQUEST_FAILED, "No reCAPTCHA server is known in this build")
}

interface Refresher {
    suspend fun start(delay: Long)

    suspend fun fetch(aid: String, options: RequestOptions, delay: Long): String
}

interface RefreshCallback

enum class RefreshState { Idle, Ready, InProgress, Failed }

/** The transient policy's refresher: nothing is kept between requests, each asks the client. */
class ContainerFragment(@JvmField val client: RefreshExecutor) : Refresher {
    override suspend fun start(delay: Long) {}

    override suspend fun fetch(aid: String, options: RequestOptions, delay: Long): String {
        client.requestWithTimeout(aid, delay)
        return ""
    }
}

/** Waits, at most delay ms, for the refresh that TokenRefresher started. */
class TimedCall(private val delay: Long, private val refresher: TokenRefresher) {
    suspend operator fun invoke() {
        withTimeout(delay) { refresher.task.await() }
    }
}

/** TokenRefresher's background refresh: asks the client, then completes task with the outcome. */
class OptionClickHandler(
    private val delay: Long,
    private val task: CompletableDeferred<Unit>,
    private val refresher: TokenRefresher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withTimeout(delay) { refresher.client.requestWithTimeout(refresher.client.siteKey, delay) }
            refresher.state = RefreshState.Ready
            task.complete(Unit)
        } catch (e: Exception) {
            val error = e as? RefreshException ?: RefreshException(ErrorCode.REFRESH_FAILED, ValueType.REFRESH_WAIT, e.message)
            refresher.pendingError = error
            refresher.state = RefreshState.Failed
            task.completeExceptionally(error)
        }
    }
}

/** A stopwatch whose fields the client reads and sets directly. */
class Stopwatch {
    @JvmField
    var isRunning = false
    @JvmField
    var startTick = 0L
    @JvmField
    var elapsedNanos = 0L
}

/** Holds a stopwatch started when the holder is made. */
class ControllerHolder {
    @JvmField
    val stopwatch = Stopwatch().apply {
        isRunning = true
        startTick = System.nanoTime()
    }
}

fun interface RetryBlock {
    suspend fun invoke(): Any?
}

/** The states of a value behind LockedValueHolder (also ProviderState there). */
enum class ValueState { INITIAL, PREPARING, READY, DISABLED }
