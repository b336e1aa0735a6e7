// Stand-ins for the bundled reCAPTCHA client's attestation parts that the first commit names but
// doesn't hold: the handler interface and the four signal handlers beside PlayIntegrityHandler (they
// collect no signal here and stay disabled), the Play Integrity token provider and its settings
// (no Play Integrity service is reached: a token request fails), the Play services check holder,
// the integrity manager factory and its lookups, and the SHA-256 hashing pieces (a copy of Guava's
// message-digest hashing: DigestFunction, DigestHolder, DigestHasher, DigestResult, also S1_2 there).
package app.network2

import android.app.Application
import android.content.ContentResolver
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.security.MessageDigest
import kotlinx.coroutines.CompletableDeferred

interface AttestationHandler {
    val client: ScrollRunnable

    suspend fun requestToken(nonce: String): Any?

    suspend fun checkAvailability(config: HandlerConfig)

    fun computeHash(payload: HashRequest)

    fun getPriority(): Int

    fun isEnabled(): Boolean
}

/** A signal handler that collects nothing here: it stays disabled and answers no token. */
abstract class DisabledAttestationHandler(override val client: ScrollRunnable, private val priority: Int) : AttestationHandler {
    override suspend fun requestToken(nonce: String): Any? = null

    override suspend fun checkAvailability(config: HandlerConfig) {}

    override fun computeHash(payload: HashRequest) {}

    override fun getPriority(): Int = priority

    override fun isEnabled(): Boolean = false
}

class ClientAttestationHandler(client: ScrollRunnable) : DisabledAttestationHandler(client, 0)

class SessionAttestationHandler(client: ScrollRunnable) : DisabledAttestationHandler(client, 1)

class ContentAttestationHandler(client: ScrollRunnable, @JvmField val resolver: ContentResolver) : DisabledAttestationHandler(client, 3)

class TraceAttestationHandler(client: ScrollRunnable) : DisabledAttestationHandler(client, 4)

class LanguageCodes(@JvmField val integritySettings: Any?)

class DownloadCallback(@JvmField val availability: GoogleApiAvailabilityLight)

private fun noIntegrityService() =
    RefreshException(ErrorCode.INTERNAL, ValueType.PLAY_SERVICES_UNAVAILABLE, "No Play Integrity service in this build")

/** The Play Integrity token provider. */
class SoundListAdapter(
    @JvmField val settings: Any?,
    @JvmField val client: ScrollRunnable,
    @JvmField val manager: com.google.android.play.core.integrity.J_2
) {
    suspend fun requestToken(nonce: String, requestHash: String): Any? = throw noIntegrityService()
}

/** The provider that integrityRetryCoroutine prepares: its token, once there, and its state. */
class ShowPrayerClickListener {
    @JvmField
    val tokenDeferred = CompletableDeferred<Any?>()
    @JvmField
    var state: ProtoMessageInfoFactory? = null

    companion object {
        @JvmStatic
        suspend fun requestToken(outer: ShowPrayerClickListener): Any? = throw noIntegrityService()
    }
}

class IntegrityManagerFactory {
    fun create(application: Application): Any? = throw noIntegrityService()
}

object IntegrityManagerInitializer : () -> IntegrityManagerFactory {
    override fun invoke() = IntegrityManagerFactory()
}

/** The request lookup of IntegrityViewModel; the client never reads its value, and none is kept here. */
object RequestInitializer : () -> Any {
    override fun invoke(): Any = Unit
}

class DigestFunction(@JvmField val prototype: MessageDigest, @JvmField val outputLength: Int) {
    @JvmField
    val cloneable: Boolean = try {
        prototype.clone()
        true
    } catch (e: CloneNotSupportedException) {
        false
    }
}

object DigestHolder {
    @JvmField
    val DEFAULT = MessageDigest.getInstance("SHA-256").let { DigestFunction(it, it.digestLength) }
}

class DigestHasher(@JvmField val digest: MessageDigest, @JvmField val outputLength: Int) {
    @JvmField
    var finished = false
}

class DigestResult(@JvmField val bytes: ByteArray) : HexBytes()
