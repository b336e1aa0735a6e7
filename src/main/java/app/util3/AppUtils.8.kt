package app.util3

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import annotations.AnnotationSet
import annotations.AnnotationsHolder
import bundle.DataBundle
import com.google.android.gms.internal.ads.B9_2
import com.google.android.gms.internal.ads.L1_2
import com.google.android.gms.internal.ads.e9_2
import com.google.android.gms.internal.ads.h9_2
import com.google.android.gms.internal.ads.w4_2
import com.google.android.gms.internal.ads.z9_2
import com.google.android.gms.wearable.Asset
import com.draverio.ezanvakti.ReligiousDays.ReligiousDay
import com.draverio.ezanvakti.StringHelper
import common.FutureBase
import common.TimeUtil
import descriptors.CallableNode
import descriptors.CapturedParameter
import descriptors.ClassDescriptor
import descriptors.ClassDescriptor2
import descriptors.ClassifierHolder
import descriptors.ClassifierNode
import descriptors.ClickListener3
import descriptors.DescriptorFilter
import descriptors.TypeParamsGetter
import enums.EnumEntryList
import handlers.TypeHandler
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import listutil.EmptyItems
import listutil.IterableOps
import listutil.ListOps
import logging.Logger2
import lookup.ParentFlags
import lookup.ParentFunction
import model.MutablePropertyRef
import model.TypeRef
import modules.SerializerRegistry
import proto.Bytes
import proto.DownloadConfirmListener
import proto.ExitConfirmListener
import reflection.PropertyLookup
import reflection.PropertyRef
import sequences.FlatMapSequence
import sequences.IteratorOf
import sequences.SequenceGenerator
import sequences.SequenceOps
import sequences.SequenceWrapper
import serial.Serializer
import setters.SetterDescriptor
import shapes.AlternateTypeHandler
import shapes.DefaultTypeHandler
import app.outline.ViewProperties
import tasks.CredentialTask

object AppUtils {

    // Type parameters of the enclosing callables and of the nearest enclosing class are
    // placed before the declared ones.
    fun mergeParameters(callable: ClassifierNode): List<*> {
        val explicitReceivers = callable.declaredParameters()
        // A non-inner declaration not nested in a callable captures nothing.
        if (!callable.isInner() && callable.container() !is CallableNode) {
            return explicitReceivers
        }
        @Suppress("UNUSED_VARIABLE")
        val parentFlags = ParentFlags.DEFAULT
        val parentFunction = ParentFunction.INSTANCE
        // drop(1) skips the callable itself, leaving only its parents.
        val parents = SequenceOps.drop(SequenceGenerator.generate(parentFunction, callable), 1)
        val callableParents = SequenceOps.filter(SequenceWrapper(parents), DescriptorFilter.INSTANCE)
        val parentTypeParameters = SequenceOps.toList(
            FlatMapSequence(callableParents, TypeParamsGetter.INSTANCE, IteratorOf.INSTANCE))
        // The parent walk is generated a second time rather than reusing the sequence consumed
        // above.
        val iterator = SequenceOps.drop(SequenceGenerator.generate(parentFunction, callable), 1).iterator()
        var containingClass: ClassifierHolder? = null
        while (iterator.hasNext()) {
            val parent = iterator.next()
            // Stops at the first ClassDescriptor, so only the nearest enclosing class contributes
            // its constructor parameters.
            if (parent is ClassDescriptor) {
                containingClass = parent
                break
            }
        }
        val callableTypeParameters: List<*> =
            containingClass?.constructorInfo()?.getParameters() ?: EmptyItems.INSTANCE
        // With nothing captured, the declared list is returned unchanged.
        if (parentTypeParameters.isEmpty() && callableTypeParameters.isEmpty()) {
            return callable.declaredParameters()
        }
        // The order is nearest class's parameters, then enclosing callables', then the declared
        // ones.
        val combined = ListOps.plus(callableTypeParameters, parentTypeParameters)
        val captured = ArrayList<Any?>(IterableOps.sizeOrDefault(combined, 10))
        for (i in 0 until combined.size) {
            val parameter = combined[i] as ClassDescriptor2
            captured.add(CapturedParameter(parameter, callable, explicitReceivers.size))
        }
        return ListOps.plus(captured, explicitReceivers)
    }

    /**
     * -65 is 0xBF as a signed byte, so this is true for every byte outside the UTF-8 continuation
     * range 0x80..0xBF: ASCII (0..127) and lead bytes 0xC0..0xFF (-64..-1).
     */
    fun isContinuationLead(b: Byte): Boolean {
        return b > -65
    }

    fun createEnumEntries(es: Array<out Enum<*>>) {
        EnumEntryList(es)
    }

    fun createTypeHandler(code: Int): TypeHandler {
        return when (code) {
            // Any unknown code falls back to the default handler.
            0 -> DefaultTypeHandler()
            1 -> AlternateTypeHandler()
            else -> DefaultTypeHandler()
        }
    }

    fun findByCode(code: Int, list: ArrayList<Any>): ReligiousDay? {
        // The search runs from the end, so with duplicate codes the last match wins. Returns null
        // when nothing matches. A non-ReligiousDay element throws ClassCastException.
        for (i in list.size - 1 downTo 0) {
            if ((list[i] as ReligiousDay).code() == code) {
                return list[i] as ReligiousDay
            }
        }
        return null
    }

    fun casWithRetry(reference: AtomicReference<Any?>, expect: Any?, update: Any?): Boolean {
        while (true) {
            if (reference.compareAndSet(expect, update)) {
                return true
            }
            // compareAndSet compares by identity, so this retries only while the value is still
            // the very same expected reference. It returns false once another value is stored.
            if (reference.get() !== expect) {
                return false
            }
        }
    }

    fun outOfBoundsMessage(index: Int, size: Int, desc: String): String =
        when {
            // A negative index is reported before size is checked. A negative size throws instead
            // of producing a message. Index 5, size 3 gives "start index (5) must not be greater
            // than size (3)".
            index < 0 -> ArrayComparator.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(TimeUtil.concatNumber("negative size: ", size))
            else -> ArrayComparator.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
        // Valid only when 0 <= fromIndex <= toIndex <= size. The start index is reported first:
        // from 2, to 1, size 5 gives "end index (1) must not be less than start index (2)".
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            throw IndexOutOfBoundsException(
                if (fromIndex < 0 || fromIndex > size)
                    outOfBoundsMessage(fromIndex, size, "start index")
                else if (toIndex < 0 || toIndex > size)
                    outOfBoundsMessage(toIndex, size, "end index")
                else
                    ArrayComparator.format("end index (%s) must not be less than start index (%s)", toIndex, fromIndex))
        }
    }

    fun joinTo(builder: StringBuilder, iterator: Iterator<*>, separator: String) {
        try {
            if (iterator.hasNext()) {
                // Null elements throw. The separator goes only between elements, so an empty
                // iterator leaves the builder unchanged.
                var next: Any = iterator.next() ?: throw NullPointerException()
                while (true) {
                    val sequence = next as? CharSequence ?: next.toString()
                    builder.append(sequence)
                    if (!iterator.hasNext()) break
                    builder.append(separator)
                    next = iterator.next() ?: throw NullPointerException()
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun addNonEmpty(list: ArrayList<String>, l1: L1_2) {
        val value = app.image4.C() as String?
        if (!TextUtils.isEmpty(value)) {
            list.add(value!!)
        }
    }

    @Throws(IOException::class)
    fun sendHttpBody(connection: HttpsURLConnection, body: String?) {
        // A null body is only logged, so nothing is written to the connection.
        body ?: run {
            Logger2.log("sendHttpBody: The Body Data is Null", "URLConnectionHelper", 4)
            return
        }
        var out: OutputStream? = null
        try {
            out = connection.outputStream
            out.write(body.toByteArray(charset("UTF-8")))
            out.flush()
        } finally {
            // Runs even when writing fails; an IOException from write still propagates.
            ArrayComparator.closeQuietly(out)
        }
    }

    fun writeIntLe(value: Int, offset: Int, bytes: ByteArray) {
        // Little-endian, low byte first: 0x12345678 is written as 78 56 34 12. The caller must
        // leave room for offset..offset+3.
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }

    fun readIntLe(offset: Int, bytes: ByteArray): Int {
        // The low three bytes are masked to stop sign extension; the top byte needs no mask
        // because shl 24 pushes the extended bits out. Bytes 78 56 34 12 give 0x12345678.
        return (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16) or
                ((bytes[offset + 3].toInt() shl 24))
    }

    private fun Array<ByteArray?>.hasNullPointers(): Boolean {
        forEach {
            if (it == null) {
                return true
            }
        }
        return false
    }

    fun deepCopy(bytes: Array<ByteArray?>?): Array<ByteArray?> {
        // Any null element rejects the whole input before anything is allocated.
        if (bytes == null || bytes.hasNullPointers()) {
            throw NullPointerException("in has null pointers")
        }
        val copy = arrayOfNulls<ByteArray>(bytes.size)
        bytes.indices.forEach {
            // Each inner array is copied, so changing the copy never touches the input.
            copy[it] = ByteArray(bytes[it]!!.size)
            System.arraycopy(bytes[it]!!, 0, copy[it]!!, 0, bytes[it]!!.size)
        }
        return copy
    }

    fun copyInto(offset: Int, bytes: ByteArray, source: ByteArray?) {
        if (source == null) {
            throw NullPointerException("src == null")
        }
        if (offset < 0) {
            throw IllegalArgumentException("offset hast to be >= 0")
        }
        // The whole source must fit: offset 2 with a 3-byte source needs a destination of at least
        // 5.
        if (offset + source.size > bytes.size) {
            throw IllegalArgumentException("src length + offset must not be greater than size of destination")
        }
        source.indices.forEach {
            bytes[offset + it] = source[it]
        }
    }

    @Throws(IOException::class)
    fun appendValue(appendable: Appendable, value: Any?, transform: CredentialTask?) {
        // A transform takes precedence even for Char values. A null sequence is appended as "null"
        // by Appendable.
        val sequence = if (transform != null) {
            transform.invoke(value) as CharSequence?
        } else if (value == null || value is CharSequence) {
            value as CharSequence?
        } else {
            // A Char is appended via append(char) instead of its String form.
            if (value is Char) {
                appendable.append(value)
                return
            }
            value.toString()
        }
        appendable.append(sequence)
    }

    /**
     * A signed byte is non-negative only for 0x00..0x7F.
     */
    fun isAsciiByte(b: Byte): Boolean {
        return b >= 0
    }

    fun requireLittleEndian(buffer: ByteBuffer) {
        require(buffer.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
    }

    /**
     * This never returns normally; every code ends in a throw.
     */
    fun throwNotNullViolation(code: Int) {
        val format = when (code) {
            12, 23, 25 -> "@NotNull method %s.%s must not return null"
            else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        }
        val args = when (code) {
            1, 4, 8, 14, 16, 18, 31, 33, 35 -> arrayOfNulls<Any>(3)
            2, 5, 9 -> arrayOfNulls(3)
            6, 11, 19 -> arrayOfNulls(3)
            10 -> arrayOfNulls(3)
            12, 23, 25 -> arrayOfNulls(2)
            20 -> arrayOfNulls(3)
            21 -> arrayOfNulls(3)
            22, 24, 26 -> arrayOfNulls(3)
            27, 28, 29 -> arrayOfNulls(3)
            30, 32, 34 -> arrayOfNulls(3)
            else -> arrayOfNulls(3)
        }.apply {
            set(0, when (code) {
                1, 4, 8, 14, 16, 18, 31, 33, 35 -> "annotations"
                2, 5, 9 -> "parameterAnnotations"
                6, 11, 19 -> "sourceElement"
                10 -> "visibility"
                12, 23, 25 -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
                20 -> "containingClass"
                21 -> "source"
                22, 24, 26 -> "enumClass"
                27, 28, 29 -> "descriptor"
                30, 32, 34 -> "owner"
                else -> "propertyDescriptor"
            })
            set(1, when (code) {
                12 -> "createSetter"
                23 -> "createEnumValuesMethod"
                25 -> "createEnumValueOfMethod"
                else -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
            })
            if (code != 12 && code != 23 && code != 25) {
                set(2, when (code) {
                    3, 4, 5, 6, 7, 8, 9, 10, 11 -> "createSetter"
                    13, 14 -> "createDefaultGetter"
                    15, 16, 17, 18, 19 -> "createGetter"
                    20, 21 -> "createPrimaryConstructorForObject"
                    22 -> "createEnumValuesMethod"
                    24 -> "createEnumValueOfMethod"
                    26 -> "createEnumEntriesProperty"
                    27 -> "isEnumValuesMethod"
                    28 -> "isEnumValueOfMethod"
                    29 -> "isEnumSpecialMethod"
                    30, 31 -> "createExtensionReceiverParameterForCallable"
                    32, 33 -> "createContextReceiverParameterForCallable"
                    34, 35 -> "createContextReceiverParameterForClass"
                    else -> "createDefaultSetter"
                })
            }
        }
        val message = String.format(format, *args)
        // Codes 12, 23 and 25 report a null return value, with two format arguments (class,
        // method), and throw IllegalStateException. All other codes report a null argument, with
        // three (parameter, class, method), and throw IllegalArgumentException.
        throw if ((code == 12 || code == 23 || code == 25)) {
            IllegalStateException(message)
        } else {
            IllegalArgumentException(message)
        }
    }

    fun setBackgroundRadius(view: View, radius: Float) {
        val backgroundDrawable: Drawable? = view.background
        // No-op when the background is null or not a ViewProperties.
        if (backgroundDrawable is ViewProperties) {
            backgroundDrawable.setRadius(radius)
        }
    }

    fun withTimeout(future: e9_2<Any>, timeout: Long, unit: TimeUnit, scheduler: w4_2): FutureBase {
        // A finished future is returned as is, with nothing scheduled.
        if (future.isDone()) {
            return future
        }
        val result: B9_2<Any> = B9_2()
        result.H = future
        val runnable: z9_2<Any, B9_2<Any>> = z9_2()
        runnable.A = result
        result.I = scheduler.schedule(runnable, timeout, unit)
        future.addListener(runnable, h9_2.INSTANCE)
        return result
    }

    fun populateBundle(list: List<Asset>, bundle: DataBundle, key: String, value: ExitConfirmListener) {
        // Type 14 stores the key with a null value rather than leaving the key out.
        if (value.typeCode() == 14) {
            bundle.map[key] = null
            return
        }
        val k = if (value.payload != null) {
            value.payload as DownloadConfirmListener
        } else {
            DownloadConfirmListener.DEFAULT
        }
        when (value.typeCode()) {
            1 -> {
                val t = k.bytes

                // An empty byte payload reuses Bytes.EMPTY instead of allocating a zero-length
                // array.
                val size = t.size()
                val data = if (size != 0) {
                    val bs = ByteArray(size)
                    t.copyTo(bs, size)
                    bs
                } else {
                    Bytes.EMPTY
                }
                bundle.map[key] = data
            }
            11 -> bundle.map[key] = k.stringList.toTypedArray()
            12 -> {
                val values = k.longList.toTypedArray()
                val longBuffer = LongArray(values.size)
                values.indices.forEach {
                    longBuffer[it] = (values[it] as Number).toLong()
                }
                bundle.map[key] = longBuffer
            }
            15 -> {
                val values = k.floatList.toTypedArray()
                val floatBuffer = FloatArray(values.size)
                values.indices.forEach {
                    floatBuffer[it] = (values[it] as Number).toFloat()
                }
                bundle.map[key] = floatBuffer
            }
            2 -> bundle.map[key] = k.stringValue
            3 -> bundle.map[key] = k.doubleValue
            4 -> bundle.map[key] = k.floatValue
            5 -> bundle.putValue(k.longValue, key)
            6 -> bundle.map[key] = k.intValue
            7 -> bundle.map[key] = k.byteValue.toByte()
            8 -> bundle.map[key] = k.booleanValue
            // assetIndex is a position in list; an index out of range throws.
            13 -> bundle.map[key] = list[k.assetIndex.toInt()]
            9 -> {
                val nested = DataBundle()
                k.entries.forEach {
                    // A missing nested entry is treated as the default value, which has no
                    // payload.
                    populateBundle(list, nested, it.key, it.value ?: ExitConfirmListener.DEFAULT)
                }
                bundle.map[key] = nested
            }
            10 -> {
                // 14 means no element type has been seen yet. The first non-null item fixes the
                // type, and only 9, 2 or 6 are accepted. Any later item of another type, other
                // than 14, throws. Items [14, 2, 2] give type 2 and the list [null, a, b].
                var typeOfArrayList = 14 // not set yet
                k.items.forEach {
                    when {
                        typeOfArrayList == 14 -> {
                            if (it.typeCode() == 9 || it.typeCode() == 2 || it.typeCode() == 6)
                                typeOfArrayList = it.typeCode()
                            else if (it.typeCode() != 14) throw IllegalArgumentException(StringHelper.concat("Unexpected TypedValue type: ",
                                it.typeCode().toString(),
                                " for key ",
                                key))
                        }
                        it.typeCode() != typeOfArrayList -> throw IllegalArgumentException(
                            TimeUtil.startBuilder(
                                "The ArrayList elements should all be the same type, but ArrayList with key ",
                                key, " contains items of type ", typeOfArrayList.toString(), " and ").append(
                                it.typeCode().toString())
                                .toString())
                    }
                }

                // Convert the typed values into a plain list; null-typed items become null.
                val listInt: MutableList<Any?> = ArrayList(k.items.size)
                // Null-typed items keep their position as null entries. A list that is empty or
                // all null keeps type 14 and is still stored.
                k.items.forEach {
                    if (it.typeCode() == 14) {
                        listInt.add(null)
                    } else {
                        when (typeOfArrayList) {
                            9 -> {
                                val nested = DataBundle()
                                val k1 = if (it.payload != null) {
                                    it.payload as DownloadConfirmListener
                                } else {
                                    DownloadConfirmListener.DEFAULT
                                }
                                k1.entries.forEach { entry ->
                                    populateBundle(list, nested, entry.key, entry.value ?: ExitConfirmListener.DEFAULT)
                                }
                                listInt.add(nested)
                            }
                            2 -> {
                                val k1 = if (it.payload != null) {
                                    it.payload as DownloadConfirmListener
                                } else {
                                    DownloadConfirmListener.DEFAULT
                                }
                                listInt.add(k1.stringValue)
                            }
                            6 -> {
                                val k1 = if (it.payload != null) {
                                    it.payload as DownloadConfirmListener
                                } else {
                                    DownloadConfirmListener.DEFAULT
                                }
                                listInt.add(k1.intValue)
                            }
                            else -> throw IllegalArgumentException("Unexpected typeOfArrayList: $typeOfArrayList")
                        }
                    }
                }

                when (typeOfArrayList) {
                    14 -> bundle.map[key] = listInt
                    9 -> bundle.map[key] = listInt
                    2 -> bundle.map[key] = listInt
                    6 -> bundle.map[key] = listInt
                    else -> error("Unexpected typeOfArrayList: $typeOfArrayList")
                }
            }
            else -> {
                // Unknown top-level type codes fail the whole conversion instead of being skipped.
                val message = "populateBundle: unexpected type ".plus(value.typeCode())
                throw RuntimeException(message)
            }
        }
    }

    fun createFunctionDescriptor(w: ClickListener3?, j: AnnotationSet?): SetterDescriptor {
        val h = AnnotationsHolder.EMPTY
        if (w == null) {
            throwNotNullViolation(0)
            // Never reached, because throwNotNullViolation always throws, but its declared Unit
            // return means the compiler needs this throw to narrow w to non-null.
            throw NullPointerException()
        }
        val source = w.getSource() ?: run {
            throwNotNullViolation(6)
            throw NullPointerException()
        }
        return createDescriptor(w, j, h, true, w.getVisibility(), source)
    }

    fun isAccessibleProperty(p: PropertyRef): Boolean {
        return if (p is MutablePropertyRef) {
            val impl = PropertyLookup.findImpl(p)
            // A missing field or accessor counts as accessible. Mutable properties must also have
            // an accessible setter.
            val field = impl?.javaField?.value as Field?
            (field == null || field.isAccessible)
                    && (TypeHandler.toAccessible(p.getter())?.isAccessible ?: true)
                    && (TypeHandler.toAccessible(p.setter())?.isAccessible ?: true)
        } else {
            val impl = PropertyLookup.findImpl(p)
            val field = impl?.javaField?.value as Field?
            (field == null || field.isAccessible)
                    && (TypeHandler.toAccessible(p.getter())?.isAccessible ?: true)
        }
    }

    fun mapParameters(b: SerializerRegistry, list: List<TypeRef>, nullable: Boolean): ArrayList<Serializer?>? {
        // When nullable, null serializers are kept in place. Otherwise the first failed lookup
        // makes the whole result null.
        return if (nullable) {
            val k = ArrayList<Serializer?>(IterableOps.sizeOrDefault(list, 10))
            for (t in list) {
                k.add(getSerializer(b, t))
            }
            k
        } else {
            val k = ArrayList<Serializer?>(IterableOps.sizeOrDefault(list, 10))
            for (j in list) {
                val kSerializer = ArrayComparator.serializerOrNull(b, j, false) ?: return null
                k.add(kSerializer)
            }
            k
        }
    }
}
