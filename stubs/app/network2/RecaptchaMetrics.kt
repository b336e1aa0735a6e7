// Stand-ins for the bundled reCAPTCHA client's metrics and transport internals that the first commit
// names but doesn't hold: the event cache (a local SQLite table, MediaPlayerService) and its rows, the
// coroutine bodies that store and upload events, the report plugins (none is registered) and their
// send job, per-code call stats, the provider and report-config lookups, metric keys, network states,
// the URL check and the HTTP pieces of the fetcher. No reCAPTCHA host is known here: the URL check
// allows none and a connection is refused, so nothing reaches a network.
package app.network2

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.result.SuccessResult
import com.google.common.io.BaseEncoding
import java.io.InputStream
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The events waiting for upload, one row an event (its envelope, base64-encoded). */
class MediaPlayerService(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS events")
        onCreate(db)
    }

    fun store(payload: String) {
        writableDatabase.insert("events", null, ContentValues().apply { put("payload", payload) })
    }

    fun loadEvents(): List<EventRecord> =
        readableDatabase.rawQuery("SELECT id, payload FROM events ORDER BY id", null).use { cursor ->
            val events = ArrayList<EventRecord>()
            while (cursor.moveToNext()) events.add(EventRecord(cursor.getLong(0), cursor.getString(1)))
            events
        }

    fun acknowledge(events: List<EventRecord>) {
        val db = writableDatabase
        for (event in events) db.delete("events", "id = ?", arrayOf(event.id.toString()))
    }

    companion object {
        @JvmField
        var instance: MediaPlayerService? = null
        @JvmField
        val VERSION = 1
        const val NAME = "recaptcha_events.db"
    }
}

class EventRecord(@JvmField val id: Long, @JvmField val payload: String)

/** Stores a built event envelope in the uploader's cache. */
class UploadEventJob(private val uploader: EventUploader, private val envelope: Envelope, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uploader.cache?.store(BaseEncoding.base64().encode(envelope.toByteArray()))
    }
}

/** The timer's upload of the cached events. */
class PeriodicUploadJob(private val uploader: EventUploader, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventUploader.send(uploader)
    }
}

/** A report plugin of EventDispatcher; none is registered. */
interface ReportPlugin

/** Hands one report to a plugin; a plugin here has nothing to send, so the send succeeds empty. */
class SendRequestJob(
    private val endpoint: ReportPlugin,
    private val timeoutMillis: Long,
    private val options: RequestOptions,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = SuccessResult(Unit)
}

/** Runs BackgroundExecutor's work; the work itself is not part of this client, so it yields nothing. */
class ExecutorBlock(
    private val coroutineExecutor: BackgroundExecutor,
    private val decodeException: ComponentStarter,
    private val coroutineScope: ExecutionScope
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}

/** Call count, total and longest time of one response code. */
class ModeChangeListener {
    @JvmField
    var count = 0
    @JvmField
    var totalTime = 0L
    @JvmField
    var maxTime = 0L
}

class ProviderRegistry {
    @JvmField
    val entries = ArrayList<Any?>()
}

object ProviderRegistryFactory : () -> ProviderRegistry {
    override fun invoke() = ProviderRegistry()
}

class ReportConfig

object ReportConfigFactory : () -> ReportConfig {
    override fun invoke() = ReportConfig()
}

/** The metric an event's duration is recorded under; their numbers are not in the first commit (-1). */
enum class MetricKey(@JvmField val code: Int) {
    EVENT_TYPE_4(-1), EVENT_TYPE_5(-1), EVENT_TYPE_6(-1), EVENT_TYPE_7(-1), EVENT_TYPE_14(-1), OTHER_EVENT(-1)
}

/** The network's transports and validation, by Android's numbers for them. */
enum class NetworkState(private val number: Int) {
    TRANSPORT_CELLULAR(0), TRANSPORT_WIFI(1), TRANSPORT_ETHERNET(3), TRANSPORT_VPN(4), NET_CAPABILITY_VALIDATED(16);

    fun getNumber() = number
}

class SharedState

class LazyPair(@JvmField val first: Lazy<*>, @JvmField val second: Lazy<*>)

class UrlValidator {
    /** No reCAPTCHA host is known here. */
    fun isAllowedUrl(url: String) = false

    companion object {
        @JvmStatic
        fun isSupportedUri(uri: Uri) = uri.scheme == "http" || uri.scheme == "https"
    }
}

interface FetcherBase

/** An open connection to the client's server. */
class HttpCall(@JvmField val connection: HttpURLConnection) {
    fun connect() {
        connection.connect()
    }

    fun write(body: ByteArray) {
        connection.outputStream.use { it.write(body) }
    }

    fun read(defaultInstance: ProtoParser): Any? {
        val bytes = StreamUtils.readAll(connection.inputStream)
        return ProtoParser.parsePartialFrom(defaultInstance, bytes, bytes.size, ProtoRegistry.EMPTY)
    }
}

class ConnectionFactory {
    fun open(url: String): HttpCall =
        throw RefreshException(ErrorCode.ERROR_3, ValueType.TYPE_47, "No reCAPTCHA host is known in this build: $url")
}

object ConnectionFactoryProvider : () -> ConnectionFactory {
    override fun invoke() = ConnectionFactory()
}

object StreamUtils {
    @JvmStatic
    fun readAll(input: InputStream?): ByteArray = input?.use { it.readBytes() } ?: ByteArray(0)
}
