/*
 * Gates token queries on a provider that is set up once. startIntegrityRequest marks the state
 * PREPARING, makes a fresh tokenProvider and launches prepareTokenProvider on appScope, which
 * builds the integrity manager on backgroundScope and then completes or fails tokenProvider.
 * fetchToken waits on tokenProvider, registers a per-session deferred in pendingTasks and launches
 * dispatchTokenRequest, which fails every registered deferred. Each access to pendingTasks holds
 * its lock, and repository state decides whether setup runs again. prepareHandlers sets the state
 * to DISABLED, and fetchToken answers SERVICE_DISABLED while it stays that way.
 */
package app.network2

import android.app.Application
import android.os.Build
import app.util3.ArrayComparator
import java.util.LinkedHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntegrityViewModel(
    private val navigator: ScrollRunnable,
    private val dispatchers: ScopeHolder,
) : RequestHandler() {

    /**
     * Assigned only in startIntegrityRequest before setup is launched; fetchToken reads it after
     * calling startIntegrityRequest, so the first query creates it.
     */
    lateinit var tokenProvider: CompletableDeferred<Unit>
    /**
     * Holds the setup span while prepareTokenProvider runs, so onFailure can report to it and then
     * drop it.
     */
    var pendingCallback: NetworkEventReport? = null

    /**
     * Base codes go in first and the also block adds SDK-dependent ones; on SDK 27, for example,
     * keys -16, 0, 1, 2 and 3 are present but 4 is not.
     */
    private val errorMessages: LinkedHashMap<Int, ValueType> = linkedMapOf(
        -4 to ValueType.AUTHENTICATION,
        -12 to ValueType.BAD_URL,
        -6 to ValueType.CONNECT,
        -11 to ValueType.FAILED_SSL_HANDSHAKE,
        -13 to ValueType.FILE,
        -14 to ValueType.FILE_NOT_FOUND,
        -2 to ValueType.HOST_LOOKUP,
        -7 to ValueType.IO,
        -5 to ValueType.PROXY_AUTHENTICATION,
        -9 to ValueType.REDIRECT_LOOP,
        -8 to ValueType.TIMEOUT,
        -15 to ValueType.TOO_MANY_REQUESTS,
        -1 to ValueType.GENERIC_ERROR,
        -3 to ValueType.UNSUPPORTED_AUTH_SCHEME,
        -10 to ValueType.UNSUPPORTED_SCHEME,
    ).also {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26) {
            it[-16] = ValueType.UNSAFE_RESOURCE
        }
        if (sdk >= 27) {
            it[1] = ValueType.SAFE_BROWSING_MALWARE
            it[2] = ValueType.SAFE_BROWSING_PHISHING
            it[0] = ValueType.SAFE_BROWSING_UNCLASSIFIED
            it[3] = ValueType.SAFE_BROWSING_UNWANTED_SOFTWARE
        }
        if (sdk >= 29) {
            it[4] = ValueType.SAFE_BROWSING_BILLING
        }
    }

    private val pendingTasks: LinkedHashMap<String, CompletableDeferred<TokenRequest>> = LinkedHashMap()
    private val repository: LockedValueHolder = LockedValueHolder()
    private val stopwatch: Stopwatch = Stopwatch()
    private val errorMapper: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

    init {
        val startedStopwatch = Stopwatch()
        check(!startedStopwatch.isRunning) { "This stopwatch is already running." }
        startedStopwatch.isRunning = true
        startedStopwatch.startTick = System.nanoTime()
    }

    /**
     * startIntegrityRequest sets session ids on this fork, while startSession and
     * startDefaultSession set them on navigator itself.
     */
    private val savedStateNavigator: ScrollRunnable = navigator
        .fork()
        .apply { sessionId = navigator.defaultSessionId }
    private val integrityManagerLazy: Lazy<IntegrityManagerFactory> = lazy(IntegrityManagerInitializer)
    private val requestLazy: Lazy<Any> = lazy(RequestInitializer)
    private val applicationLazy: Lazy<Application> = lazy(ApplicationProvider)

    override fun startSession(sessionId: String): NetworkEventReport {
        // The id is assigned before createReport runs on the same navigator.
        navigator.sessionId = sessionId
        return navigator.createReport(33)
    }

    override fun startDefaultSession(): NetworkEventReport {
        navigator.sessionId = navigator.defaultSessionId
        return navigator.createReport(32)
    }

    override fun loadSession(sessionId: String): Any {
        val builder = TokenRequest.newBuilder()
        builder.setSessionId(sessionId)
        return builder.build()
    }

    override suspend fun fetchToken(sessionId: String): Result<TokenRequest> {
        // Checked before any setup, so a disabled service fails without registering a pending
        // task.
        if (repository.resolveLocked(ValueState.DISABLED)) {
            return Result.failure(RefreshException(ErrorCode.ERROR, ValueType.SERVICE_DISABLED, null))
        }
        // startIntegrityRequest also returns early while PREPARING, so concurrent queries share
        // one setup.
        if (!repository.resolveLocked(ValueState.READY)) {
            startIntegrityRequest(sessionId)
        }
        return try {
            // If setup failed, this throws the PROVIDER_SETUP_FAILED error, which the generic
            // catch below wraps.
            tokenProvider.await()
            val deferred = CompletableDeferred<TokenRequest>()
            // Registered before the launch below so dispatchTokenRequest finds it; a second query
            // with the same session id replaces the earlier deferred in the map.
            synchronized(pendingTasks) { pendingTasks[sessionId] = deferred }
            val requestBuilder = TokenRequest.DEFAULT_INSTANCE.createBuilder() as TokenRequestBuilder
            requestBuilder.copyOnWrite()
            val requestBytes = (requestBuilder.build() as TokenRequest).toByteArray()
            val encodedRequest = com.google.common.io.BaseEncoding.base64().encode(requestBytes, 0, requestBytes.size)
            // Launched in backgroundScope rather than the caller's scope, so cancelling this query
            // does not cancel the dispatch.
            dispatchers.backgroundScope.launch { dispatchTokenRequest(encodedRequest) }
            // Resumes when dispatchTokenRequest or onAttemptFailed completes the deferred;
            // exceptional completion throws here.
            deferred.await()
            val resultBuilder = TokenRequest.newBuilder()
            resultBuilder.setSessionId(sessionId)
            val statusBuilder = TokenResultStatus.DEFAULT_INSTANCE.createBuilder() as TokenResultStatusBuilder
            statusBuilder.copyOnWrite()
            resultBuilder.copyOnWrite()
            statusBuilder.build()
            val metadataBuilder = TokenResultMetadata.DEFAULT_INSTANCE.createBuilder() as TokenResultMetadataBuilder
            metadataBuilder.copyOnWrite()
            metadataBuilder.copyOnWrite()
            resultBuilder.copyOnWrite()
            metadataBuilder.build()
            Result.success(resultBuilder.build() as TokenRequest)
        } catch (exception: CancellationException) {
            synchronized(pendingTasks) { pendingTasks.remove(sessionId) }
            throw exception
        } catch (exception: Exception) {
            val error = ArrayComparator.toAttestationError(
                exception,
                RefreshException(ErrorCode.ERROR, ValueType.TOKEN_REQUEST_FAILED, exception.message),
            )
            // remove returns null when the entry is already gone; completing an already completed
            // deferred has no effect.
            synchronized(pendingTasks) { pendingTasks.remove(sessionId) }?.completeExceptionally(error)
            Result.failure(error)
        }
    }

    override fun onFailure(error: RefreshException) {
        // Other error types are ignored, and the span is kept.
        if (error.type == ValueType.PROVIDER_SETUP_FAILED) {
            pendingCallback?.let { callback: NetworkEventReport -> callback.reportFailure(error) }
            pendingCallback = null
        }
    }

    override suspend fun prepareHandlers(config: ResponseMessage): Result<Unit> {
        // The config is not read; fetchToken and startIntegrityRequest return early until some
        // later setLocked changes this state.
        repository.setLocked(ValueState.DISABLED)
        return Result.failure(RefreshException(ErrorCode.ERROR, ValueType.SERVICE_DISABLED, null))
    }

    override fun onAttemptFailed(sessionId: String, exception: Exception) {
        exception.message
        // Fails only this session's waiting fetchToken; with no entry nothing happens.
        synchronized(pendingTasks) { pendingTasks.remove(sessionId) }?.completeExceptionally(exception)
    }

    override fun toError(payload: Exception): RefreshException {
        // Payloads of type y4.y_2 become a WARNING with REQUEST_CANCELLED and no message;
        // everything else becomes UNEXPECTED_ERROR passed through toAttestationError.
        return if (payload !is y4.y_2) {
            ArrayComparator.toAttestationError(
                payload,
                RefreshException(
                    ErrorCode.ERROR,
                    ValueType.UNEXPECTED_ERROR,
                    payload.message,
                ),
            )
        } else {
            RefreshException(
                ErrorCode.WARNING,
                ValueType.REQUEST_CANCELLED,
                null,
            )
        }
    }

    fun getApplication(): Application = applicationLazy.value

    // Moves the provider into the preparing state and sets it up unless it is already
    // preparing, ready or disabled.
    suspend fun startIntegrityRequest(sessionId: String) {
        if (repository.resolveAllLocked(ValueState.DISABLED, ValueState.READY, ValueState.PREPARING)) {
            return
        }
        repository.setLocked(ValueState.PREPARING)
        // A new deferred per setup attempt, so queries after a failed attempt wait on the new one
        // and not the failed one.
        tokenProvider = CompletableDeferred()
        savedStateNavigator.sessionId = sessionId
        val traceSpan = savedStateNavigator.createReport(42)
        dispatchers.appScope.launch { prepareTokenProvider(traceSpan) }
    }

    suspend fun createIntegrityManager(): Any? {
        val integrityManager = integrityManagerLazy.value
        val application = getApplication()
        // The caller suspends until create returns; an exception from it propagates to
        // prepareTokenProvider.
        return withContext(dispatchers.backgroundScope.coroutineContext) {
            integrityManager.create(application)
        }
    }

    // Sets up the integrity manager for the setup span. A failure reaches onFailure as
    // PROVIDER_SETUP_FAILED, which fails the span, and every waiting query gets the error.
    suspend fun prepareTokenProvider(span: NetworkEventReport) {
        pendingCallback = span
        try {
            createIntegrityManager()
            // READY is set before tokenProvider completes, so resumed or new queries do not start
            // another setup; the callback is cleared before success so a later onFailure cannot
            // report to a finished span.
            repository.setLocked(ValueState.READY)
            pendingCallback = null
            span.reportSuccess()
            tokenProvider.complete(Unit)
        } catch (e: Exception) {
            val error = RefreshException(ErrorCode.ERROR, ValueType.PROVIDER_SETUP_FAILED, e.message)
            // INITIAL lets the next fetchToken start a fresh setup.
            repository.setLocked(ValueState.INITIAL)
            onFailure(error)
            // Queries waiting in fetchToken on this attempt resume with this error.
            tokenProvider.completeExceptionally(error)
        }
    }

    // The page that answers an encoded request (the SDK's web view) is not part of this client,
    // so the sessions waiting for an answer fail instead of waiting for one that can't come.
    fun dispatchTokenRequest(encodedRequest: String) {
        val error = RefreshException(ErrorCode.ERROR, ValueType.TOKEN_REQUEST_FAILED, null)
        // The values are copied under the lock and completed outside it; entries stay in the map
        // until fetchToken's catch removes them.
        synchronized(pendingTasks) { pendingTasks.values.toList() }.forEach { it.completeExceptionally(error) }
    }
}
