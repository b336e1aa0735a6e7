// Stand-ins for the bundled reCAPTCHA client's protobuf messages that the first commit names but
// doesn't hold: the metrics batch (ProtoMessage) with its events (ProtoEntry, also EventRecord and
// Entry there; its error detail ProtoField, also ErrorDetail) and the envelope a stored event is kept
// in (Envelope, also EventEnvelope), device and client info, the server's answer (ResponseMessage)
// and the token request pieces. Each keeps only the fields the client's code sets or reads; like
// every message of the copy (see ProtoParser), none writes or reads wire bytes.
package app.network2

import com.google.protobuf.ByteString

class ProtoMessage : ProtoParser() {
    @JvmField
    var entries: ProtobufList<Any?> = ObjectArrayList.EMPTY
    @JvmField
    var events: ProtobufList<Any?> = ObjectArrayList.EMPTY

    override fun newMessageInstance(method: Int): Any? = if (method == 5) ProtoMessageBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ProtoMessage()
    }
}

class ProtoMessageBuilder(message: ProtoMessage) : MessageBuilder(message)

/** A metric event: its type, the presence bits of its optional fields, its error and timings. */
class ProtoEntry : ProtoParser() {
    @JvmField
    var typeValue = 0
    @JvmField
    var presenceBits = 0
    @JvmField
    var field: ProtoField? = null
    @JvmField
    var durationMillis = 0L
    @JvmField
    var codes: IntArrayList = IntArrayList().apply { isMutable = false }

    override fun newMessageInstance(method: Int): Any? = if (method == 5) EventRecordBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ProtoEntry()
    }
}

class EventRecordBuilder(message: ProtoEntry) : MessageBuilder(message)

class ProtoField : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) ErrorDetailBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ProtoField()
    }
}

class ErrorDetailBuilder(message: ProtoField) : MessageBuilder(message)

class Evt : ProtoParser() {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE = Evt()
    }
}

/** payloadCase 1 holds a ProtoEntry, 2 an Evt. */
class Envelope : ProtoParser() {
    @JvmField
    var payloadCase = 0
    @JvmField
    var payload: Any? = null

    override fun newMessageInstance(method: Int): Any? = if (method == 5) EventEnvelopeBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = Envelope()
    }
}

class EventEnvelopeBuilder(message: Envelope) : MessageBuilder(message)

class DeviceInfo : ProtoParser() {
    @JvmField
    var networkStates: IntArrayList = IntArrayList().apply { isMutable = false }

    override fun newMessageInstance(method: Int): Any? = if (method == 5) DeviceInfoBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = DeviceInfo()
    }
}

class DeviceInfoBuilder(message: DeviceInfo) : MessageBuilder(message)

class ClientInfo : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) ClientInfoBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ClientInfo()
    }
}

class ClientInfoBuilder(message: ClientInfo) : MessageBuilder(message)

/** An entry of a repeated field of GeneratedMessageV3. */
class RecordEntry : ProtoParser()

/** The request the client posts to its server. */
class RequestContext : ProtoParser()

/** The server's answer: the settings the attestation handlers are prepared with. */
class ResponseMessage : ProtoParser() {
    @JvmField
    var handlerConfig = HandlerConfig()

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ResponseMessage()
    }
}

class HandlerConfig

/** What the handlers hash: the request's content. */
class HashRequest(@JvmField val content: ByteString)

class TokenRequest : ProtoParser() {
    @JvmField
    var sessionId = ""

    override fun newMessageInstance(method: Int): Any? = if (method == 5) TokenRequestBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = TokenRequest()

        @JvmStatic
        fun newBuilder() = TokenRequestBuilder(DEFAULT_INSTANCE)
    }
}

class TokenRequestBuilder(message: TokenRequest) : MessageBuilder(message) {
    fun setSessionId(sessionId: String): TokenRequestBuilder {
        (instance as TokenRequest).sessionId = sessionId
        return this
    }
}

class TokenResultStatus : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) TokenResultStatusBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = TokenResultStatus()
    }
}

class TokenResultStatusBuilder(message: TokenResultStatus) : MessageBuilder(message)

class TokenResultMetadata : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) TokenResultMetadataBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = TokenResultMetadata()
    }
}

class TokenResultMetadataBuilder(message: TokenResultMetadata) : MessageBuilder(message)

class ResultBundle : ProtoParser() {
    @JvmField
    var results: ProtobufList<Any?> = ObjectArrayList.EMPTY

    override fun newMessageInstance(method: Int): Any? = if (method == 5) ResultBundleBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ResultBundle()
    }
}

class ResultBundleBuilder(message: ResultBundle) : MessageBuilder(message)

class ResultEntry : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) EntryBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ResultEntry()
    }
}

class EntryBuilder(message: ResultEntry) : MessageBuilder(message)

class ErrorInfo : ProtoParser() {
    @JvmField
    var status = 0
    @JvmField
    var reason = 0

    override fun newMessageInstance(method: Int): Any? = if (method == 5) ErrorInfoBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ErrorInfo()
    }
}

class ErrorInfoBuilder(message: ErrorInfo) : MessageBuilder(message) {
    fun setStatus(status: Int) {
        (instance as ErrorInfo).status = status
    }

    fun setReason(reason: Int) {
        (instance as ErrorInfo).reason = reason
    }
}

class Payload : ProtoParser() {
    override fun newMessageInstance(method: Int): Any? = if (method == 5) PayloadBuilder(this) else super.newMessageInstance(method)

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = Payload()
    }
}

class PayloadBuilder(message: Payload) : MessageBuilder(message)

/** What an attestation handler delivered for a session: a token or an error, by handler priority. */
abstract class HandlerResult(@JvmField val priority: Int)

class TokenResult(priority: Int, @JvmField val token: ByteSerializable) : HandlerResult(priority)

class ErrorResult(priority: Int, @JvmField val error: ErrorInfo) : HandlerResult(priority)
