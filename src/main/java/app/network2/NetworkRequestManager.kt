/*
 * Sets up a request pipeline for one Application. Construction puts the shared components into
 * ValueRegistry.cache under fixed integer tags. fetchWithRetry then serializes requests through a
 * Mutex, turns the policy into a repository number and hands a PageFetchCoroutine to
 * executeRequest. executeRequest builds a ScrollRunnable that carries the manager-wide sessionId
 * and a fresh request id, and runs the fetch block on it. It reports success or failure on a
 * report before returning the result or rethrowing.
 */
package app.network2

import android.app.Application
import android.os.Build
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.region.RegionDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class NetworkRequestManager(val application: Application) {

    /**
     * Held for the whole of fetchWithRetry, so requests through one manager run one at a time. A
     * kotlinx Mutex is not reentrant, so a fetch block that calls fetchWithRetry on the same
     * manager again would suspend forever.
     */
    val scope = Mutex()

    var cachedResult: JobSubmitter? = null

    // Random ID shared by every request this manager builds.
    val sessionId = UUID.randomUUID().toString()

    /**
     * Supplies the backgroundScope handed to each EventUploader built in executeRequest.
     */
    val registry = ScopeHolder()

    val tracker = EventDispatcher()

    init {
        ValueRegistry.instance

        val pagerComponent = PagerComponent()

        val pagerEntry = TaggedValue(3700403, pagerComponent)

        val connectingListener = ComponentListener()

        val listenerEntry = TaggedValue(114713379, connectingListener)

        val componentRef = ComponentRef()

        ConcurrentHashMap<Any, Any>()

        val capabilities = mutableMapOf(
            0 to NetworkCapability.NET_CAPABILITY_MMS,
            1 to NetworkCapability.NET_CAPABILITY_SUPL,
            2 to NetworkCapability.NET_CAPABILITY_DUN,
            3 to NetworkCapability.NET_CAPABILITY_FOTA,
            4 to NetworkCapability.NET_CAPABILITY_IMS,
            5 to NetworkCapability.NET_CAPABILITY_CBS,
            6 to NetworkCapability.NET_CAPABILITY_WIFI_P2P,
            7 to NetworkCapability.NET_CAPABILITY_IA,
            8 to NetworkCapability.NET_CAPABILITY_RCS,
            9 to NetworkCapability.NET_CAPABILITY_XCAP,
            10 to NetworkCapability.NET_CAPABILITY_EIMS,
            11 to NetworkCapability.NET_CAPABILITY_NOT_METERED,
            12 to NetworkCapability.NET_CAPABILITY_INTERNET,
            13 to NetworkCapability.NET_CAPABILITY_NOT_RESTRICTED,
            14 to NetworkCapability.NET_CAPABILITY_TRUSTED,
            15 to NetworkCapability.NET_CAPABILITY_NOT_VPN,
        )

        val sdkInt = Build.VERSION.SDK_INT

        capabilities.put(17, NetworkCapability.NET_CAPABILITY_CAPTIVE_PORTAL)

        capabilities.put(16, NetworkCapability.NET_CAPABILITY_VALIDATED)

        // Register Android 9.0 (API 28) capabilities
        if (sdkInt >= Build.VERSION_CODES.P) {

            capabilities.put(18, NetworkCapability.NET_CAPABILITY_NOT_ROAMING)

            capabilities.put(19, NetworkCapability.NET_CAPABILITY_FOREGROUND)

            capabilities.put(20, NetworkCapability.NET_CAPABILITY_NOT_CONGESTED)

            capabilities.put(21, NetworkCapability.NET_CAPABILITY_NOT_SUSPENDED)
        }
        // Register Android 10 (API 29) capabilities
        if (sdkInt >= Build.VERSION_CODES.Q) {

            capabilities.put(23, NetworkCapability.NET_CAPABILITY_MCX)
        }
        // Register Android 11 (API 30) capabilities
        if (sdkInt >= Build.VERSION_CODES.R) {

            capabilities.put(25, NetworkCapability.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
        }
        // Register Android 12 (API 31) capabilities
        if (sdkInt >= Build.VERSION_CODES.S) {

            capabilities.put(32, NetworkCapability.NET_CAPABILITY_HEAD_UNIT)

            capabilities.put(29, NetworkCapability.NET_CAPABILITY_ENTERPRISE)
        }
        // Register Android 13 (API 33) capabilities
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {

            capabilities.put(35, NetworkCapability.NET_CAPABILITY_PRIORITIZE_BANDWIDTH)

            capabilities.put(34, NetworkCapability.NET_CAPABILITY_PRIORITIZE_LATENCY)

            capabilities.put(33, NetworkCapability.NET_CAPABILITY_MMTEL)
        }

        val componentFactory = ComponentFactory()

        val componentStarter = ComponentStarter()

        val componentSetup = ComponentSetup()

        val componentCleaner = ComponentCleaner()

        val componentDetector = ComponentDetector(application)

        val componentTracker = BackgroundExecutor()

        val componentInstaller = ComponentInstaller(application)

        val componentCounter = ComponentCounter()

        val componentReporter = ComponentReporter()

        val cacheMap = ValueRegistry.cache

        // Pairs each component with its tag. The pager and listener entries were built above, and
        // the Application itself is registered as well.
        val components = arrayOf<TaggedValue>(pagerEntry, listenerEntry, TaggedValue(3700414, componentRef), TaggedValue(114712201, componentFactory), TaggedValue(3700425, componentStarter), TaggedValue(114712883, componentSetup), TaggedValue(114713286, componentCleaner), TaggedValue(735120228, application), TaggedValue(3700415, componentDetector), TaggedValue(114713255, componentTracker), TaggedValue(3700396, componentInstaller), TaggedValue(114712914, componentCounter), TaggedValue(114713131, componentReporter))

        // Register each entry unless its tag is already present.
        for (storeTagValue in components) {
            val currentTag = storeTagValue

            // Insertion happens only when the tag is absent, so the first value wins. A tag
            // already cached, for example by an earlier NetworkRequestManager, keeps its old
            // component, and this manager's new one is dropped.
            if (!cacheMap.containsKey(currentTag.tag)) {

                cacheMap[currentTag.tag] = currentTag
            }
        }
    }

    /**
     * Runs a request for [url] while holding [scope].
     *
     * @param url The url
     * @param timeoutMs Passed on to the request block.
     * @param scopeHolder Passed on to the request block.
     * @param call Selects the request type: 3 for [ProtoMessageInfoFactory.TRANSIENT_POLICY],
     * 4 for [ProtoMessageInfoFactory.PERMANENT_POLICY], 2 otherwise.
     * @return The [JobSubmitter] produced by the request.
     */
    suspend fun fetchWithRetry
    (
        url: String,
        timeoutMs: Long,
        scopeHolder: ScopeHolder,
        call: ProtoMessageInfoFactory
    ): JobSubmitter {
        // The lock covers building the fetch and the whole of executeRequest, not just the setup.
        return scope.withLock {
            // The class does not override equals, so this compares identity. Only the exact
            // companion instances match, and a separately constructed ProtoMessageInfoFactory maps
            // to 2.
            val repositoryName = when {
                call == ProtoMessageInfoFactory.TRANSIENT_POLICY -> 3
                call == ProtoMessageInfoFactory.PERMANENT_POLICY -> 4
                else -> 2
            }

            // The policy itself goes into the fetch block, while executeRequest only sees the
            // derived number.
            val fetch = PageFetchCoroutine(this@NetworkRequestManager, url, timeoutMs, null, scopeHolder, call, null)

            // If the block returns null or another type, this cast throws outside executeRequest's
            // try. That exception then escapes without being reported.
            executeRequest(url, repositoryName, fetch) as JobSubmitter
        }

    }

    suspend fun executeRequest
            (
        url: String,
        repositoryName: Int,
        fetch: PageFetchCoroutine,
    ): Any? {

        // Fresh on every call, unlike sessionId, so each request can be told apart within a
        // session.
        val newRequestId = UUID.randomUUID().toString()

        ValueRegistry.instance

        // Lazy, so the lookup runs at the first read on the next line. A lookup failure is thrown
        // before the try below and is never reported.
        val appComponent: ComponentStarter by lazy(DecodeExceptionProvider)

        val baseUrl = appComponent.baseUrl
        val regionDetector = RegionDetector(baseUrl)
        val backgroundScope: CoroutineScope = registry.backgroundScope
        val eventUploader = EventUploader(application, regionDetector, backgroundScope)

        val builder = ScrollRunnable(url, sessionId, newRequestId, repositoryName, application, eventUploader)

        builder.requestId = newRequestId

        // Created before the try so that every outcome handled below goes to this same report.
        val report = builder.createReport(6)
        try {
            // The block's return value is passed back unchanged, after the success report.
            val result = (fetch as suspend (ScrollRunnable) -> Any?)(builder)
            report.reportSuccess()
            return result
        } catch (error: RefreshException) {
            report.reportFailure(error)
            throw error.toException()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other exceptions, except cancellation, become INTERNAL/REQUEST_FAILED, keeping only the message and not
            // the original exception as cause. Throwables that are not Exceptions pass through
            // unlogged.
            val error = RefreshException(ErrorCode.INTERNAL, ValueType.REQUEST_FAILED, e.message)
            report.reportFailure(error)
            throw error.toException()
        }
    }

}
