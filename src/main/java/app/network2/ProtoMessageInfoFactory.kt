/*
 * Acts as a MessageFactory that accepts only ProtoParser subclasses and gets their message info
 * from the default instance. Its companion holds helpers that work on message fields at raw
 * offsets. It also holds shared instances that carry no state and are told apart only by identity:
 * NetworkRequestManager compares its policy argument against TRANSIENT_POLICY and
 * PERMANENT_POLICY. retryWithBackoff is a separate suspending retry loop.
 */
package app.network2

import kotlinx.coroutines.delay

class ProtoMessageInfoFactory : MessageFactory {
    companion object {
        @kotlin.jvm.JvmField
        val DEFAULT_INSTANCE: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val LIST_HELPER: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val IMMUTABILITY_HELPER: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val MAP_HELPER: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val TRANSIENT_POLICY: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val PERMANENT_POLICY: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val NONE_POLICY: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmField
        val READY: ProtoMessageInfoFactory = ProtoMessageInfoFactory()

        @kotlin.jvm.JvmStatic
        fun mutableListAt(message: Any, offset: Long): ProtobufList<*> {
            // Reads the list directly from the message at a field offset. A read-only list is
            // replaced in that field by a mutable copy, so later calls get that same mutable list.
            var list: ProtobufList<*> = UnsafeUtil.getObject(message, offset) as ProtobufList<*>
            if (!(list as AbstractProtobufList<*>).isMutable) {
                val size = list.size
                // Example: an empty list gets capacity 10, and a 4-element list gets capacity 8.
                list = list.mutableCopyWithCapacity(if (size == 0) 10 else size + size)
                UnsafeUtil.putObject(message, offset, list)
            }
            return list
        }

        @kotlin.jvm.JvmStatic
        fun isImmutable(obj: Any): Boolean {
            // Any object that is not a MapFieldLite makes this cast throw.
            return !(obj as MapFieldLite<*, *>).isMutable
        }

        /**
         * An empty source returns target untouched, even if it is read-only. Otherwise a read-only
         * target is copied first, so callers must keep the returned map, which may not be destMapField.
         */
        @kotlin.jvm.JvmStatic
        fun mergeMapsInto(destMapField: Any, srcMapField: Any): MapFieldLite<Any?, Any?> {
            var target: MapFieldLite<Any?, Any?> = destMapField as MapFieldLite<Any?, Any?>
            val source: MapFieldLite<Any?, Any?> = srcMapField as MapFieldLite<Any?, Any?>
            if (!source.isEmpty()) {
                if (!target.isMutable) {
                    target = target.mutableCopy()
                }
                target.ensureMutable()
                if (!source.isEmpty()) {
                    target.putAll(source)
                }
            }
            return target
        }
    }

    // Runs the block until it succeeds; before each retry allowed by the predicate
    // the delay is multiplied by the factor and capped at the maximum.
    suspend fun retryWithBackoff(
        predicate: ExceptionMapper,
        initialBackoffMillis: Long,
        maxBackoffMillis: Long,
        factor: Double,
        block: RetryBlock
    ): Any? {
        // Example: initial 100, factor 2.0 and max 500 give waits of 200, 400, 500, 500 and so on.
        // The first wait is already multiplied, so initialBackoffMillis itself is never waited.
        var currentDelay = initialBackoffMillis
        while (true) {
            try {
                return block.invoke()
            } catch (e: Exception) {
                // A false or null answer rethrows. There is no attempt limit, so a predicate that
                // always answers true retries forever. A CancellationException from the block
                // reaches the predicate like any other Exception, while throwables that are not
                // Exceptions pass straight through.
                if (predicate.invoke(e) == true) {
                    currentDelay = (currentDelay * factor).toLong()
                    if (currentDelay > maxBackoffMillis) {
                        currentDelay = maxBackoffMillis
                    }
                    delay(currentDelay)
                } else {
                    throw e
                }
            }
        }
    }

    override fun messageInfoFor(cls: Class<*>): Marker3 {
        if (!ProtoParser::class.java.isAssignableFrom(cls)) {
            throw IllegalArgumentException("Unsupported message type: ".plus(cls.getName()))
        }
        try {
            // Any failure here, including the final cast, is wrapped in a RuntimeException naming
            // the class.
            return ProtoParser.getDefaultInstance(cls.asSubclass(ProtoParser::class.java)).newMessageInstance(3) as Marker3
        } catch (e: Exception) {
            throw RuntimeException("Unable to get message info for ".plus(cls.getName()), e)
        }
    }

    override fun isSupported(cls: Class<*>): Boolean {
        return ProtoParser::class.java.isAssignableFrom(cls)
    }
}
