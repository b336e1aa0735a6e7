/*
 * Wires five attestation handlers over forks of the shared settings and implements the
 * RequestHandler hooks on top of them. prepareHandlers checks each handler's availability in list
 * order, and updateHash pushes a payload to every handler. Both fetchToken and the fallback
 * loadSession build the token request from the results stored in pendingResults under the session
 * id. Starting a session writes that id into the settings before the event report is created.
 */
package app.network2

import android.app.Application
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.play.core.integrity.J_2
import com.google.android.play.core.integrity.X_2
import com.google.android.play.core.integrity.v_2
import kotlinx.coroutines.coroutineScope
import app.util3.ArrayComparator

public class SessionRequestHandler(
    application: Application,
    public val settings: ScrollRunnable,
    config: LanguageCodes
) : RequestHandler() {

    /**
     * Fixed at construction; prepareHandlers and updateHash visit the handlers in this order, with
     * PlayIntegrityHandler last.
     */
    public val handlers: List<AttestationHandler>

    init {
        val clientHandler = ClientAttestationHandler(settings.fork())
        val sessionHandler = SessionAttestationHandler(settings.fork())
        val contentHandler = ContentAttestationHandler(settings.fork(), application.contentResolver)
        val traceHandler = TraceAttestationHandler(settings.fork())
        // Unlike the other handlers, which each get their own fork, this one fork is shared by the
        // integrity provider and PlayIntegrityHandler.
        val integrityClient = settings.fork()
        val integritySettings = config.integritySettings
        // Shared Play Integrity factory, created once per process.
        val factory = synchronized(X_2::class.java) {
            // The null check and the assignment sit inside the class lock, so two constructions
            // racing here cannot both create the instance.
            if (X_2.A == null) {
                // Prefers the application context and falls back to the Application itself when it
                // is null.
                val applicationContext: Context? = application.applicationContext
                X_2.A = v_2(applicationContext ?: application)
            }
            X_2.A
        }
        val integrityManager = factory.A.a_7() as J_2
        val integrityProvider = SoundListAdapter(integritySettings, integrityClient, integrityManager)
        val playServices = DownloadCallback(GoogleApiAvailabilityLight.getInstance())

        handlers = listOf(
            clientHandler,
            sessionHandler,
            contentHandler,
            traceHandler,
            PlayIntegrityHandler(integrityClient, application, integrityProvider, playServices)
        )
    }

    /**
     * Results keyed by session id; buildRequest removes the entry, so a session's stored results
     * are consumed at most once.
     */
    public val pendingResults: LinkedHashMap<String, List<HandlerResult>> = LinkedHashMap()

    override fun startSession(sessionId: String): NetworkEventReport {
        val settings = this.settings
        settings.sessionId = sessionId
        return settings.createReport(35)
    }

    override fun startDefaultSession(): NetworkEventReport {
        val settings = this.settings
        settings.sessionId = settings.defaultSessionId
        return settings.createReport(34)
    }

    override fun loadSession(sessionId: String): Any {
        // This fallback is not wrapped in runCatching, so an exception here propagates out of
        // active.
        return buildRequest(sessionId)
    }

    override suspend fun fetchToken(sessionId: String): Result<TokenRequest> {
        return coroutineScope {
            // runCatching turns an exception from buildRequest into a failed Result, which active
            // rethrows through getOrThrow.
            runCatching { buildRequest(sessionId) }
        }
    }

    override suspend fun prepareHandlers(config: ResponseMessage): Result<Unit> {
        return coroutineScope {
            runCatching {
                // runCatching wraps the whole loop, so the first handler that throws stops it and
                // later handlers go unchecked.
                handlers.forEach { it.checkAvailability(config.handlerConfig) }
            }
        }
    }

    override fun updateHash(request: HashRequest) {
        // Every handler gets the payload, whether or not it is enabled.
        for (handler in handlers) {
            handler.computeHash(request)
        }
    }

    public fun buildRequest(sessionId: String): TokenRequest {
        // Indexed by priority; associateBy keeps the last result when priorities repeat, and a
        // session with nothing stored yields an empty map.
        val results: Map<Int, HandlerResult> =
            pendingResults.remove(sessionId)?.associateBy { it.priority } ?: emptyMap()
        val bundleBuilder = ResultBundle.DEFAULT_INSTANCE.createBuilder() as ResultBundleBuilder
        bundleBuilder.copyOnWrite()
        // Enabled handlers that delivered no result are reported as errors.
        for (handler in handlers.filter { it.isEnabled() }) {
            // A stored result with the same priority covers the handler, e.g. PlayIntegrityHandler
            // (priority 2) is skipped when a priority-2 result exists.
            if (results.containsKey(handler.getPriority())) {
                continue
            }
            val priority: Int = handler.getPriority()
            val errorBuilder = ErrorInfo.DEFAULT_INSTANCE.createBuilder() as ErrorInfoBuilder
            errorBuilder.copyOnWrite()
            errorBuilder.setStatus(13)
            errorBuilder.setReason(27)
            val error = errorBuilder.build() as ErrorInfo
            toEntry(ErrorResult(priority, error))
            throw NullPointerException()
        }
        val values = results.values
        val entries = ArrayList<ResultEntry>(values.size)
        val iterator = values.iterator()
        if (iterator.hasNext()) {
            toEntry(iterator.next())
            throw NullPointerException()
        }
        bundleBuilder.copyOnWrite()
        val bundle = bundleBuilder.instance as ResultBundle
        val current = bundle.results
        // A protobuf list that is not mutable is replaced by a mutable copy with double capacity,
        // e.g. size 3 gives room for 6, before entries are added.
        if (!(current as AbstractProtobufList).isMutable) {
            val size = current.size
            bundle.results = current.mutableCopyWithCapacity(size + size)
        }
        ByteSerializable.addAllTo(entries, bundle.results)
        val built: ByteSerializable = bundleBuilder.build() as ResultBundle
        val requestBuilder = TokenRequest.newBuilder()
        requestBuilder.setSessionId(sessionId)
        val payloadBuilder = Payload.DEFAULT_INSTANCE.createBuilder() as PayloadBuilder
        val bytes = built.toByteArray()
        com.google.common.io.BaseEncoding.base64Url().encode(bytes, 0, bytes.size)
        payloadBuilder.copyOnWrite()
        requestBuilder.copyOnWrite()
        payloadBuilder.build()
        return requestBuilder.build() as TokenRequest
    }

    /**
     * Dispatches on the result subtype, encoding the token or error message bytes as URL-safe
     * base64; a HandlerResult of any other type reaches the final throw.
     */
    public fun toEntry(result: HandlerResult): ResultEntry {
        val entryBuilder = ResultEntry.DEFAULT_INSTANCE.createBuilder() as EntryBuilder
        entryBuilder.copyOnWrite()
        if (result is TokenResult) {
            val bytes = result.token.toByteArray()
            ArrayComparator.fromEncoded(com.google.common.io.BaseEncoding.base64Url().encode(bytes, 0, bytes.size), null)
            throw NullPointerException()
        }
        if (result is ErrorResult) {
            val bytes = result.error.toByteArray()
            ArrayComparator.fromEncoded(com.google.common.io.BaseEncoding.base64Url().encode(bytes, 0, bytes.size), null)
            throw NullPointerException()
        }
        throw D2.F_2(0, 0)
    }
}
