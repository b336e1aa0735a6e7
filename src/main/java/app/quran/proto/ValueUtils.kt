/*
 * Provides an abstract decoder base plus a companion of static helpers. The decoder reads every
 * value as one flat sequence: structures and inline values hand back the same object, element
 * reads ignore their descriptor and index, and a subclass supplies only byte, short, int and long.
 * The other untyped reads throw SerializationException. The companion covers unsigned comparison,
 * coroutine scope setup and cancellation, and binary readers in which readEncodedItem relies on
 * readDuration. It also holds index checks, capacity growth and conversions between maps, Bundles
 * and strings. Its two mutable fields are read by no method here.
 */
package app.quran.proto

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import arrays.ArrayUtils
import checks.isEligible
import hms.client.ClientConfig
import client.ClientHandle
import hms.client.ConnectionCallbacks
import hms.client.ConnectionFailedListener
import collectionutil.CollectionChecks
import coroutine.JobHandle
import coroutine.JobImpl
import coroutine.JobKey
import descriptor.Descriptor
import encoding.CompositeDecoder
import encoding.Decoder
import execution.ContinuationHandle
import execution.ScopeContext
import functions.SuspendBlock
import handlers.UiHandler
import ids.ClassIdUtils
import items.BitmapGradientDrawable
import items.ItemReader
import items.ItemWrapper
import launch.UndispatchedStart
import loaders.BuiltInNameTables
import loaders.RootFilter
import names.NameFactory
import pager.PagerTouchListener
import requests.Request
import requests.ResultCallback2
import scope.ContinuationScope
import scope.ScopeHandle
import screens.DrawerScreen
import serial.DeserializationStrategy
import serial.SerializationException
import text.TextChecks
import validation.Validator
import java.io.DataInput
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

abstract class ValueUtils : Decoder, CompositeDecoder {

    /**
     * Returning this makes nested structures keep reading from the same position, and because
     * endStructure does nothing, begin/end pairs are never tracked.
     */
    override fun beginStructure(descriptor: Descriptor): CompositeDecoder = this

    override fun endStructure(descriptor: Descriptor) {}

    /**
     * The Boolean, Char, Double, Enum, Float and String reads all end here, and the Nothing return
     * type lets them compile without producing a value; it is open so a subclass can throw
     * something else.
     */
    open fun throwUntypedAccess(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeBoolean(): Boolean {
        throwUntypedAccess()
    }

    abstract override fun decodeByte(): Byte

    override fun decodeChar(): Char {
        throwUntypedAccess()
    }

    override fun decodeDouble(): Double {
        throwUntypedAccess()
    }

    override fun decodeEnum(enumDescriptor: Descriptor): Int {
        throwUntypedAccess()
    }

    override fun decodeFloat(): Float {
        throwUntypedAccess()
    }

    override fun decodeInline(inlineDescriptor: Descriptor): Decoder {
        return this
    }

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    /**
     * Always true, so this decoder never reports a null, and decodeNull consumes nothing.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeNull() {}

    abstract override fun decodeShort(): Short

    override fun decodeString(): String {
        throwUntypedAccess()
    }

    /**
     * The deserializer drives its reads back through this same object, so the subclass's primitive
     * reads supply the data.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

    /**
     * Each element read drops desc and index and calls the plain read, so values come out strictly
     * in call order; the Boolean, Char, Double and Float element variants therefore throw as well.
     */
    override fun decodeBooleanElement(desc: UiHandler, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(desc: UiHandler, index: Int): Byte = decodeByte()

    override fun decodeCharElement(desc: UiHandler, index: Int): Char = decodeChar()

    override fun decodeDoubleElement(desc: UiHandler, index: Int): Double = decodeDouble()

    override fun decodeFloatElement(desc: UiHandler, index: Int): Float = decodeFloat()

    override fun decodeIntElement(desc: UiHandler, index: Int): Int = decodeInt()

    override fun decodeLongElement(desc: UiHandler, index: Int): Long = decodeLong()

    override fun decodeShortElement(desc: UiHandler, index: Int): Short = decodeShort()

    override fun decodeStringElement(desc: Descriptor, index: Int): String = decodeString()

    /**
     * This is the only element read that consults its descriptor, and the result is discarded
     * anyway because decodeInline returns this.
     */
    override fun decodeInlineElement(desc: UiHandler, index: Int): Decoder = decodeInline(desc.elementDescriptor(index))

    /**
     * previousValue is ignored, so an element is always decoded from scratch rather than merged
     * into an earlier value.
     */
    override fun <T> decodeSerializableElement(desc: Descriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T = decodeSerializableValue(deserializer)

    override fun endDecoding() {}

    /**
     * Subclasses supply the client handle; no method in this class calls it.
     */
    abstract fun createHandle(
        context: Context,
        config: ClientConfig,
        failedListener: ConnectionFailedListener,
        callbacks: ConnectionCallbacks,
    ): ClientHandle

    companion object {

        @JvmField
        @Volatile
        var drawerScreen: DrawerScreen? = null

        @JvmField
        var cachedValue: Int = -1

        @JvmStatic
        fun compareUnsigned(first: Int, second: Int): Int {
            // Flipping the sign bit maps unsigned order onto signed order: compareUnsigned(-1, 1)
            // compares Int.MAX_VALUE with Int.MIN_VALUE + 1 and returns a positive value, treating
            // -1 as 4294967295.
            return java.lang.Integer.compare(first xor Int.MIN_VALUE, second xor Int.MIN_VALUE)
        }

        // adds a job to the context when it has none
        @JvmStatic
        fun createScope(context: ScopeContext): ScopeHandle {
            return ScopeHandle(if (context.get(JobKey.KEY) == null) context.plus(JobImpl(null)) else context)
        }

        @JvmStatic
        fun cancelScope(scope: ScopeHandle, cause: CancellationException?) {
            // A scope made by createScope always has a job; any other scope without one fails here
            // with IllegalStateException instead of being silently ignored.
            val job = scope.context.get(JobKey.KEY) as JobHandle?
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        @JvmStatic
        fun runScoped(block: SuspendBlock, continuation: ContinuationHandle): Any? {
            // The scope shares the continuation's context, and the same scope object is passed
            // twice to startUndispatched; whatever that call returns is passed straight back.
            val scope = ContinuationScope(continuation, continuation.context)
            return UndispatchedStart.startUndispatched(scope, scope, block)
        }

        // the first byte is a type tag: 'C' (67), 'F' (70) or 'P' (80)
        @JvmStatic
        @Throws(IOException::class)
        fun readEncodedItem(input: DataInput, name: String?): PagerTouchListener {
            // Exactly one tag byte is consumed before dispatch, and an unknown tag throws
            // IOException after that byte has already been read.
            return when (input.readUnsignedByte()) {
                67 -> ItemWrapper(ItemReader.read(input, name))
                70 -> {
                    // The string comes first, then two durations in readDuration's format, each
                    // truncated to Int, so the byte order must match the writer exactly.
                    val documentId = input.readUTF()
                    val width = readDuration(input).toInt()
                    val height = readDuration(input).toInt()
                    BitmapGradientDrawable(width, height, name, documentId).let {
                        // An equal result is swapped for the shared EMPTY instance, so callers may
                        // compare against EMPTY by identity.
                        if (it == PagerTouchListener.EMPTY) PagerTouchListener.EMPTY else it
                    }
                }

                80 -> ItemReader.read(input, name)
                else -> throw IOException("Invalid encoding")
            }
        }

        // the top two bits of the first byte select the encoding and the unit
        @JvmStatic
        @Throws(IOException::class)
        fun readDuration(input: DataInput): Long {
            val first = input.readUnsignedByte()
            val value: Long
            val unit: Long
            when (first shr 6) {
                1 -> {
                    // Two tag bits plus 30 value bits across four bytes: the first byte's low six
                    // bits are shifted to the top and arithmetically back down, sign-extending
                    // them as the high part.
                    val high = ((first shl 26) shr 2) or
                            (input.readUnsignedByte() shl 16) or
                            (input.readUnsignedByte() shl 8)
                    value = (input.readUnsignedByte() or high).toLong()
                    unit = 60000L
                }

                2 -> {
                    // Five bytes in total: the low six bits of the first byte become the
                    // sign-extended high part above four more bytes.
                    value = ((first.toLong() shl 58) shr 26) or
                            (input.readUnsignedByte() shl 24).toLong() or
                            (input.readUnsignedByte() shl 16).toLong() or
                            (input.readUnsignedByte() shl 8).toLong() or
                            input.readUnsignedByte().toLong()
                    unit = 1000L
                }

                // Nine bytes in total, returned raw with no multiplier.
                3 -> return input.readLong()
                else -> {
                    // A single byte: shifting left then right by 26 sign-extends its low six bits
                    // to -32..31, e.g. 0x05 gives 5 * 1800000 = 9000000, and 0x3F gives -1800000.
                    value = ((first shl 26) shr 26).toLong()
                    unit = 1800000L
                }
            }
            // The multiplication is in Long, so the one- and four-byte forms cannot overflow here.
            return value * unit
        }

        @JvmStatic
        fun smoothValues(input: FloatArray, previous: FloatArray?) {
            // previous is updated in place and input is left untouched; a null previous throws
            // NullPointerException, and a length mismatch throws IllegalArgumentException from
            // require.
            if (previous == null) {
                throw NullPointerException("input and prev float arrays must be non-NULL")
            }
            require(input.size == previous.size) { "input and prev must be the same length" }
            for (i in input.indices) {
                val prev = previous[i]
                // Each slot becomes ArrayUtils.mix of the new input value and its old value with
                // factor 0.05f.
                previous[i] = ArrayUtils.mix(input[i], prev, 0.05f, prev)
            }
        }

        @JvmStatic
        fun addIfAbsent(element: String?, list: LinkedList<String>) {
            // A null element is ignored, and contains scans the whole list, so each call costs
            // time linear in the list size.
            element?.let {
                if (!list.contains(it))
                    list.add(it)
            }
        }

        @JvmStatic
        fun lookupLabel(node: ResultCallback2): String? {
            // The result of isEligible is discarded, and null is returned both when no ancestor
            // passes RootFilter.ROOT and when the ancestor's qualified name has no label factory.
            isEligible(node)
            val ancestor = ClassIdUtils.findAncestor(ClassIdUtils.classIdOf(node), RootFilter.ROOT)
            if (ancestor != null) {
                val factory = BuiltInNameTables.labelFactories.get(ClassIdUtils.fqNameOf(ancestor)) as NameFactory?
                if (factory != null) {
                    return factory.label()
                }
            }
            return null
        }

        @JvmStatic
        fun hasKnownName(node: ResultCallback2): Boolean {
            // The simple name must be in knownNames; a node whose qualified name is in
            // knownFqNames and which takes no parameters is accepted at once, and any other node
            // must be eligible and have some overridden member that passes the same test
            // recursively, so a node that overrides nothing gives false.
            if (BuiltInNameTables.knownNames.contains(node.name)) {
                if (!CollectionChecks.contains(BuiltInNameTables.knownFqNames, ClassIdUtils.qualifiedNameOf(node)) ||
                    !node.parameterList().isEmpty()
                ) {
                    if (!isEligible(node)) {
                        return false
                    }
                    val overridden = node.overriddenList()
                    if (overridden.isEmpty()) {
                        return false
                    }
                    for (item in overridden) {
                        if (hasKnownName(item as ResultCallback2)) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun <T> describeIfRejected(validator: Validator<T>, request: Request<T>): String? {
            // null means the request was accepted; a rejection yields the validator's description,
            // which could itself be null.
            return if (!validator.accepts(request)) validator.description else null
        }

        @JvmStatic
        fun hand2Facts(limit: Int, facts: ArrayList<String>): String {
            // Joins at most limit facts with commas: limit 2 on [a, b, c] gives "a,b", and a limit
            // of 0 or less gives "".
            if (facts.size < 1) {
                return ""
            }

            val sb = StringBuilder()
            var needSeparator = 0
            for (fact in facts) {
                if (needSeparator >= limit) break
                needSeparator++
                sb.append(fact)
                sb.append(",")
            }

            // need to strip comma at end
            if (sb.length > 1) {
                // Only a buffer longer than one character is trimmed, so a single empty fact comes
                // back as ",".
                sb.setLength(sb.length - 1)
            }

            return sb.toString()
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // index may equal size, the position just past the end where an insert is allowed.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (2, 1, 5) throws IllegalArgumentException while
            // (5, 3, 2) throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // An index equal to size is rejected here, so every index fails when size is 0.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun growCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // Grows by half: old 10 with min 11 gives 15, and old 10 with min 20 gives min itself,
            // 20.
            var newCapacity = oldCapacity + (oldCapacity shr 1)
            if (newCapacity - minCapacity < 0) {
                newCapacity = minCapacity
            }
            // 2147483639 is Int.MAX_VALUE - 8. Comparing by subtraction still works after
            // overflow: old 1500000000 makes newCapacity wrap negative, yet newCapacity -
            // 2147483639 wraps positive, so 2147483639 is returned.
            if (newCapacity - 2147483639 > 0) {
                if (minCapacity > 2147483639) {
                    return Int.MAX_VALUE
                }
                return 2147483639
            }
            return newCapacity
        }

        // below API 26 the tag is cut to 23 characters
        @JvmStatic
        fun logTag(name: String): String {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val tag = "TRuntime.".plus(name)
                // "TRuntime." takes 9 of the 23 characters, so any name longer than 14 characters
                // is truncated.
                return if (tag.length > 23) tag.substring(0, 23) else tag
            }
            return "TRuntime.".plus(name)
        }

        // the splitter is a regular expression
        @JvmStatic
        fun splitToList(str: String?, splitter: String): List<String> =
            when {
                // A null or empty str gives an empty list, which also makes str!! below unable to
                // fail.
                TextUtils.isEmpty(str) -> {
                    Collections.emptyList()
                }

                else -> Pattern.compile(splitter).split(str!!).asList()
            }

        @JvmStatic
        fun putBooleanIfValid(key: String?, value: Boolean?, map: HashMap<String?, Any?>) {
            // Nothing is put and no existing entry is removed when the key lacks text or the value
            // is null.
            if (TextChecks.hasText(key) && value != null) {
                map[key] = value
            }
        }

        @JvmStatic
        fun putLongIfValid(key: String?, value: Long?, map: HashMap<String?, Any?>) {
            if (TextChecks.hasText(key) && value != null) {
                map[key] = value
            }
        }

        @JvmStatic
        fun putStringIfValid(key: String?, value: String?, map: HashMap<String?, Any?>) {
            // The String variant also needs the value to pass TextChecks.hasText, not just to be
            // non-null.
            if (TextChecks.hasText(key) && TextChecks.hasText(value)) {
                map[key] = value
            }
        }

        @JvmStatic
        fun copyIfNoNull(source: Map<String?, Any?>?): HashMap<String?, Any?> {
            // The copy is shallow: values are shared with source, and a null source gives a new
            // empty map.
            return if (source == null) HashMap() else HashMap(source)
        }

        @JvmStatic
        fun hashMapOf(key: String?, value: Any?): HashMap<String?, Any?> = HashMap<String?, Any?>(1).also {
            it[key] = value
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toBundle(map: Map<String, Any?>?): Bundle {
            // A null or empty map gives an empty Bundle, and nested maps recurse into nested
            // Bundles.
            return if (map == null || map.size == 0) Bundle() else Bundle().also { bundle ->
                for (s in map.keys) {
                    // Values of any type not listed, including null, Float and List, are skipped
                    // without error, and Map is tested before Parcelable, so a value that is both
                    // becomes a nested Bundle.
                    when (val o = map[s]) {
                        is Map<*, *> -> bundle.putBundle(s, toBundle(o as Map<String, Any?>))
                        is Boolean -> bundle.putBoolean(s, o)
                        is String -> bundle.putString(s, o)
                        is Int -> bundle.putInt(s, o)
                        is Long -> bundle.putLong(s, o)
                        is Double -> bundle.putDouble(s, o)
                        is Parcelable -> bundle.putParcelable(s, o)
                    }
                }
            }
        }

        @JvmStatic
        fun getBooleanValue(
            key: String?,
            map: Map<String?, Any?>?
        ): Boolean {
            if (map != null && map.containsKey(key)) {
                val o = map[key]
                // A String is true only when parseBoolean accepts it, and a Number is true when
                // toInt() is at least 1, so 0.9 gives false and 2 gives true; a missing key, null
                // map, null value or other type gives false.
                return when (o) {
                    is String -> {
                        java.lang.Boolean.parseBoolean(o as String?)
                    }

                    is Boolean -> {
                        (o as Boolean?)!!
                    }

                    is Number -> {
                        (o as Number?)!!.toInt() >= 1
                    }

                    else -> {
                        false
                    }
                }
            }
            return false
        }
    }
}
