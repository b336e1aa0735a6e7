/*
 * Implements one attestation handler that feeds a Play Integrity token request through the
 * integrity provider. checkAvailability turns the handler off when Google Play services does not
 * report success. computeHash reduces a request payload to a URL-safe base64 digest and keeps it
 * in lastHash. requestToken then sends the nonce together with whatever hash the most recent
 * computeHash stored. The fixed priority of 2 lets callers match this handler against delivered
 * results.
 */
package app.network2

import android.app.Application
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import kotlinx.coroutines.coroutineScope
import app.util3.ArrayComparator
import com.google.protobuf.ByteString
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

public class PlayIntegrityHandler(
    override val client: ScrollRunnable,
    application: Application,
    public val integrityManager: SoundListAdapter,
    public val playServices: DownloadCallback
) : AttestationHandler {

    public val context: Context = application
    /**
     * Starts true, and nothing in this class sets it back once checkAvailability has cleared it.
     */
    public var enabled: Boolean = true
    public var lastHash: String = ""

    /**
     * Sends the hash from the latest computeHash call; coroutineScope returns only after any child
     * coroutines finish.
     */
    override suspend fun requestToken(nonce: String): Any? {
        return coroutineScope {
            integrityManager.requestToken(nonce, lastHash)
        }
    }

    override suspend fun checkAvailability(config: HandlerConfig) {
        // This tracker only receives a failure report; a successful check reports nothing through
        // it.
        val tracker: NetworkEventReport = ArrayComparator.createTracker(this)
        // The status is queried, and the handler disables itself unless it reports success.
        val status = playServices.availability.isGooglePlayServicesAvailable(context)
        if (status != ConnectionResult.SUCCESS) {
            this.enabled = false
            tracker.reportFailure(RefreshException(ErrorCode.INTERNAL, ValueType.PLAY_SERVICES_UNAVAILABLE, null))
        }
    }

    /**
     * Hashes the base64 text of the payload, not the raw bytes: content bytes 01 02 03 give the
     * digest input "AQID" as UTF-8.
     */
    override fun computeHash(payload: HashRequest) {
        val data: ByteString = payload.content
        val dataSize: Int = data.size()
        // An empty ByteString maps to the shared empty array instead of a new allocation.
        val bytes: ByteArray = if (dataSize == 0) com.google.protobuf.Internal.EMPTY_BYTE_ARRAY
                               else ByteArray(dataSize).also { data.copyTo(it, 0) }
        val raw: String = com.google.common.io.BaseEncoding.base64().encode(bytes, 0, bytes.size)
        val function: DigestFunction = DigestHolder.DEFAULT
        val prototype: MessageDigest = function.prototype
        val outputLength: Int = function.outputLength
        // Prefer a clone of the prototype digest; fall back to a fresh instance of the same algorithm.
        val hasher: DigestHasher = (if (function.cloneable) {
            try {
                DigestHasher(prototype.clone() as MessageDigest, outputLength)
            } catch (e: CloneNotSupportedException) {
                null
            }
        } else null) ?: DigestHasher(
            try {
                MessageDigest.getInstance(prototype.algorithm)
            } catch (e: NoSuchAlgorithmException) {
                // An unknown algorithm is treated as impossible and rethrown as an AssertionError.
                throw AssertionError(e)
            },
            outputLength
        )
        val input: ByteArray = raw.toByteArray(StandardCharsets.UTF_8)
        check(!hasher.finished) { "Cannot re-use a Hasher after calling hash() on it" }
        val digester: MessageDigest = hasher.digest
        digester.update(input, 0, input.size)
        check(!hasher.finished) { "Cannot re-use a Hasher after calling hash() on it" }
        // Marks the hasher finished so it cannot be used again; digest() also resets the
        // MessageDigest.
        hasher.finished = true
        // A shorter configured length truncates the digest, e.g. outputLength 16 on a 32-byte
        // digest keeps the first 16 bytes; a longer one pads with zero bytes.
        val hashBytes: ByteArray = if (hasher.outputLength == digester.digestLength) digester.digest()
                                   else Arrays.copyOf(digester.digest(), hasher.outputLength)
        val result = DigestResult(hashBytes)
        // The clone keeps the encoded copy from sharing the result's array.
        val resultBytes: ByteArray = result.bytes.clone()
        val encoded: ByteString = ByteString.copyFrom(resultBytes, 0, resultBytes.size)
        val encodedSize: Int = encoded.size()
        val encodedBytes: ByteArray = if (encodedSize == 0) com.google.protobuf.Internal.EMPTY_BYTE_ARRAY
                                      else ByteArray(encodedSize).also { encoded.copyTo(it, 0) }
        // Guava's base64Url keeps padding, so a 32-byte digest becomes 44 characters ending in one
        // '='.
        val urlSafe: String = com.google.common.io.BaseEncoding.base64Url().encode(encodedBytes, 0, encodedBytes.size)
        // Overwritten on each call, so with several payloads only the last one's hash reaches
        // requestToken.
        this.lastHash = urlSafe
    }

    /**
     * SessionRequestHandler.buildRequest matches this value against the priorities of delivered
     * results.
     */
    override fun getPriority(): Int = 2

    override fun isEnabled(): Boolean = this.enabled
}
