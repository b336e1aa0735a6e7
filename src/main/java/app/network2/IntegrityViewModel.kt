package app.network2

import android.app.Application
import android.os.Build
import errors.ErrorMapping
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntegrityViewModel(
    private val navigator: ScrollRunnable,
    private val dispatchers: ScopeHolder,
) : RequestHandler() {

    lateinit var tokenProvider: CompletableDeferred<Unit>
    var pendingCallback: TraceSpan? = null

    /**
     * Keys without an entry have no mapped ValueType. The entries added below exist only on the
     * SDK levels checked, so the same key can be mapped on one device and unmapped on another.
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
        // Entries are added only from API 26, 27 and 29 upward. On older devices these keys stay
        // unmapped.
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

    private val pendingTasks: LinkedHashMap<String, CompletableDeferred<TokenResult>> = LinkedHashMap()
    private val repository: LockedValueHolder = LockedValueHolder()
    private val stopwatch: RequestStats = RequestStats()
    private val errorMapper: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

    init {
        val startedStopwatch = RequestStats()
        check(!startedStopwatch.isRunning) { "This stopwatch is already running." }
        startedStopwatch.isRunning = true
        startedStopwatch.startTick = System.nanoTime()
    }

    /**
     * A separate copy lets setup spans carry their own session id without overwriting the one
     * startSession sets on navigator.
     */
    private val savedStateNavigator: ScrollRunnable = navigator
        .duplicate()
        .apply { sessionId = navigator.defaultSessionId }
    private val integrityManagerLazy: Lazy<IntegrityManagerFactory> = lazy(IntegrityManagerInitializer)
    private val requestLazy: Lazy<Any> = lazy(RequestInitializer)
    private val applicationLazy: Lazy<Application> = lazy(ApplicationInitializer)

    override fun startSession(sessionId: String): TraceSpan {
        // The session id must be set before startSpan so the new span carries it.
        navigator.sessionId = sessionId
        return navigator.startSpan(33)
    }

    override fun startDefaultSession(): TraceSpan {
        navigator.sessionId = navigator.defaultSessionId
        return navigator.startSpan(32)
    }

    override fun loadSession(sessionId: String): Any {
        val builder = TokenResult.newBuilder()
        builder.setSessionId(sessionId)
        return builder.build()
    }

    override suspend fun querySession(sessionId: String): Result<TokenResult> {
        // Once disabled, every query fails at once and no setup is attempted.
        if (repository.matches(ProviderState.DISABLED)) {
            return Result.failure(RefreshException(Severity.ERROR, ValueType.SERVICE_DISABLED, null))
        }
        // startIntegrityRequest returns early while setup is already preparing, so concurrent
        // queries share one setup and all wait on tokenProvider.
        if (!repository.matches(ProviderState.READY)) {
            startIntegrityRequest(sessionId)
        }
        return try {
            tokenProvider.await()
            val deferred = CompletableDeferred<TokenResult>()
            // Registered before the request is launched, so onAttemptFailed can fail this waiter
            // by session id even if the dispatch fails quickly.
            pendingTasks[sessionId] = deferred
            val requestBuilder = TokenRequest.DEFAULT_INSTANCE.createBuilder() as TokenRequestBuilder
            requestBuilder.copyOnWrite()
            val requestBytes = (requestBuilder.build() as TokenRequest).toByteArray()
            val encodedRequest = TextEncoding.STANDARD.encode(requestBytes.size, requestBytes)
            dispatchers.workScope.launch { dispatchTokenRequest(encodedRequest) }
            deferred.await()
            val resultBuilder = TokenResult.newBuilder()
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
            Result.success(resultBuilder.build() as TokenResult)
        } catch (exception: Exception) {
            val error = ErrorMapping.wrap(
                exception,
                RefreshException(Severity.ERROR, ValueType.TOKEN_REQUEST_FAILED, exception.message),
            )
            // Removing the entry keeps a failed session from holding a stale waiter. A later query
            // for it registers a fresh one.
            pendingTasks.remove(sessionId)?.completeExceptionally(error)
            Result.failure(error)
        }
    }

    override fun onFailure(error: RefreshException) {
        // Only setup failures reach the pending callback. Clearing it means it is failed at most
        // once.
        if (error.type == ValueType.PROVIDER_SETUP_FAILED) {
            pendingCallback?.let { callback: TraceSpan -> callback.fail(error) }
            pendingCallback = null
        }
    }

    override suspend fun executeRequest(request: StopRequest): Result<Unit> {
        // Nothing shown here resets this state. Later queries fail with SERVICE_DISABLED and setup
        // no longer starts.
        repository.update(ProviderState.DISABLED)
        return Result.failure(RefreshException(Severity.ERROR, ValueType.SERVICE_DISABLED, null))
    }

    override fun onAttemptFailed(sessionId: String, exception: Exception) {
        exception.message
        pendingTasks.remove(sessionId)?.completeExceptionally(exception)
    }

    override fun toError(payload: Exception): RefreshException {
        // y4.y_2 maps to a warning with no message. Any other exception becomes an error wrapped
        // with its message.
        return if (payload !is y4.y_2) {
            ErrorMapping.wrap(
                payload,
                RefreshException(
                    Severity.ERROR,
                    ValueType.UNEXPECTED_ERROR,
                    payload.message,
                ),
            )
        } else {
            RefreshException(
                Severity.WARNING,
                ValueType.REQUEST_CANCELLED,
                null,
            )
        }
    }

    fun getApplication(): Application = applicationLazy.value

    // Moves the provider into the preparing state and sets it up unless it is already
    // preparing, ready or disabled.
    suspend fun startIntegrityRequest(sessionId: String) {
        if (repository.matchesAny(arrayOf(ProviderState.DISABLED, ProviderState.READY, ProviderState.PREPARING))) {
            return
        }
        // The state becomes PREPARING before anything suspends or launches, so a second call
        // returns early instead of starting another setup.
        repository.update(ProviderState.PREPARING)
        // Each setup attempt gets a fresh deferred, and querySession awaits whichever one is
        // current.
        tokenProvider = CompletableDeferred()
        savedStateNavigator.sessionId = sessionId
        val traceSpan = savedStateNavigator.startSpan(42)
        dispatchers.callbackScope.launch { prepareTokenProvider(traceSpan) }
    }

    suspend fun createIntegrityManager(): Any? {
        val integrityManager = integrityManagerLazy.value
        val application = getApplication()
        // The lazy values resolve on the caller's context. Only create runs on the work scope.
        return withContext(dispatchers.workScope.coroutineContext) {
            integrityManager.create(application)
        }
    }
}
