// Stand-ins for the pieces of protobuf-javalite's runtime that the bundled reCAPTCHA client's shrunk
// copy names and the first commit doesn't hold, where the served protobuf-javalite keeps them
// package-private: its lists (ProtobufList and AbstractProtobufList, also M2_2 / GrowableList /
// AbstractProtoList and i2_2 there; ProtobufArrayList as ObjectArrayList and j3_2, IntArrayList as
// J2_2), MapFieldLite, UnsafeUtil, the unknown-field set, the schema and its parts, the raw message
// info (k3_2), the parser (G2) and the array writer. Only the members the copy calls.
package app.network2

import java.nio.charset.Charset

/**
 * Imitates the parts of protobuf-javalite's runtime that the client calls: lists and a map that
 * carry a mutability flag, an unknown-field set whose arrays double when full, a merge of unknown
 * fields, and object access through sun.misc.Unsafe.
 */
interface MessageTemplate

interface SchemaProvider

interface CodedReader

interface MessageWriter

interface DecodeState

interface Schema {
    fun mergeFrom(message: Any, other: Any)
    fun messagesEqual(message: Any, other: Any): Boolean
    fun isInitialized(message: Any): Boolean
    fun publish(message: Any, writer: MessageWriter)
    fun set(message: Any, reader: CodedReader, registry: ProtoRegistry)
    fun entries(message: Any, data: ByteArray, start: Int, end: Int, state: DecodeState)
    fun getSerializedSize(message: Any): Int
    fun computeHash(message: Any): Int
    fun newInstance(): ProtoParser
    fun makeImmutable(message: Any)
}

/** The part of a schema that reaches a message's unknown fields or its extensions. */
interface ClickListener3 {
    fun builderFor(message: Any): Any?
    fun makeImmutable(message: Any)
}

/** Unknown fields: a message's own set. */
open class UnknownFieldHandler : ClickListener3 {
    override fun builderFor(message: Any): Any? = (message as ProtoParser).unknownFields

    override fun makeImmutable(message: Any) {
        (message as ProtoParser).unknownFields.isMutable = false
    }
}

/** Extensions: the copy's messages declare none. */
open class FieldFactories : ClickListener3 {
    override fun builderFor(message: Any): Any? = null

    override fun makeImmutable(message: Any) {}
}

class FieldFactoryDefaults {
    companion object {
        @JvmField
        val INSTANCE = FieldFactories()
    }
}

object RegistryDefaults

object Encodings {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}

class SchemaParser(@JvmField val defaultInstance: ProtoParser)

class RawMessageInfo(@JvmField val defaultInstance: ProtoParser, @JvmField val info: String, @JvmField val objects: Array<Any?>) : Marker3

class CodedWriter(@JvmField val buffer: ByteArray, @JvmField val limit: Int) {
    @JvmField
    var position = 0
}

class UnknownFieldSet {
    @JvmField
    var count = 0
    @JvmField
    var tags = IntArray(8)
    @JvmField
    var objects = arrayOfNulls<Any>(8)
    @JvmField
    var memoizedSize = -1
    @JvmField
    var isMutable = true

    /**
     * Unlike protobuf-javalite's UnknownFieldSetLite, which throws UnsupportedOperationException
     * when a field is stored into an immutable set, this add ignores isMutable. Even
     * DEFAULT_INSTANCE can be changed here.
     */
    fun add(tag: Int, value: Any?) {
        if (count == tags.size) {
            tags = tags.copyOf(count * 2)
            objects = objects.copyOf(count * 2)
        }
        tags[count] = tag
        objects[count] = value
        count++
        memoizedSize = -1
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = UnknownFieldSet().apply { isMutable = false }

        @JvmStatic
        fun newInstance() = UnknownFieldSet()
    }
}

object SchemaMerging {
    /** Appends other's unknown fields to message's; an empty other leaves message as it is. */
    @JvmStatic
    fun mergeUnknownFields(message: Any, other: Any) {
        val target = message as ProtoParser
        val source = (other as ProtoParser).unknownFields
        if (source.count == 0) return
        val merged = UnknownFieldSet.newInstance()
        for (set in arrayOf(target.unknownFields, source)) {
            for (i in 0 until set.count) merged.add(set.tags[i], set.objects[i])
        }
        target.unknownFields = merged
    }
}

interface ProtobufList<E> : MutableList<E> {
    fun mutableCopyWithCapacity(capacity: Int): ProtobufList<E>
}

abstract class AbstractProtobufList<E> : AbstractMutableList<E>(), ProtobufList<E> {
    @JvmField
    var isMutable = true

    protected fun ensureMutable() {
        if (!isMutable) throw UnsupportedOperationException()
    }
}

class ObjectArrayList<E>(@JvmField var elements: Array<Any?>, private var count: Int) : AbstractProtobufList<E>() {
    override val size: Int get() = count

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        if (index < 0 || index >= count) throw IndexOutOfBoundsException("Index:$index, Size:$count")
        return elements[index] as E
    }

    override fun set(index: Int, element: E): E {
        ensureMutable()
        val old = get(index)
        elements[index] = element
        return old
    }

    override fun add(index: Int, element: E) {
        ensureMutable()
        if (index < 0 || index > count) throw IndexOutOfBoundsException("Index:$index, Size:$count")
        if (count == elements.size) elements = elements.copyOf(maxOf(count * 3 / 2 + 1, 10))
        System.arraycopy(elements, index, elements, index + 1, count - index)
        elements[index] = element
        count++
    }

    override fun removeAt(index: Int): E {
        ensureMutable()
        val old = get(index)
        System.arraycopy(elements, index + 1, elements, index, count - index - 1)
        elements[--count] = null
        return old
    }

    override fun mutableCopyWithCapacity(capacity: Int): ProtobufList<E> {
        require(capacity >= count)
        return ObjectArrayList(elements.copyOf(capacity), count)
    }

    companion object {
        @JvmField
        val EMPTY_ELEMENTS = arrayOfNulls<Any>(0)

        @JvmField
        val EMPTY = ObjectArrayList<Any?>(EMPTY_ELEMENTS, 0).apply { isMutable = false }
    }
}

class IntArrayList(private var data: IntArray = IntArray(10), private var count: Int = 0) : AbstractProtobufList<Int>() {
    override val size: Int get() = count

    override fun get(index: Int): Int {
        if (index < 0 || index >= count) throw IndexOutOfBoundsException("Index:$index, Size:$count")
        return data[index]
    }

    override fun set(index: Int, element: Int): Int {
        ensureMutable()
        val old = get(index)
        data[index] = element
        return old
    }

    override fun add(index: Int, element: Int) {
        ensureMutable()
        if (index < 0 || index > count) throw IndexOutOfBoundsException("Index:$index, Size:$count")
        if (count == data.size) data = data.copyOf(count * 3 / 2 + 1)
        System.arraycopy(data, index, data, index + 1, count - index)
        data[index] = element
        count++
    }

    override fun removeAt(index: Int): Int {
        ensureMutable()
        val old = get(index)
        System.arraycopy(data, index + 1, data, index, count - index - 1)
        count--
        return old
    }

    fun addInt(value: Int) {
        add(count, value)
    }

    override fun mutableCopyWithCapacity(capacity: Int): IntArrayList {
        require(capacity >= count)
        return IntArrayList(data.copyOf(capacity), count)
    }
}

/**
 * Here only put calls through ensureMutable are checked; an inherited put, remove or clear
 * succeeds on a map whose isMutable is false, and it takes null keys and values.
 * Protobuf-javalite's MapFieldLite put checks mutability and rejects nulls itself.
 */
class MapFieldLite<K, V> : LinkedHashMap<K, V>() {
    @JvmField
    var isMutable = true

    fun ensureMutable() {
        if (!isMutable) throw UnsupportedOperationException()
    }

    fun mutableCopy(): MapFieldLite<K, V> = MapFieldLite<K, V>().also { it.putAll(this) }
}

object UnsafeUtil {
    private val unsafe: sun.misc.Unsafe by lazy {
        sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    }

    @JvmStatic
    fun getObject(target: Any, offset: Long): Any? = unsafe.getObject(target, offset)

    @JvmStatic
    fun putObject(target: Any, offset: Long, value: Any?) = unsafe.putObject(target, offset, value)
}
