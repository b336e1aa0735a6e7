package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import annotations.AnnotationSet
import app.lottie.util.AnimationUtils2
import app.mapper.TypeMapper
import app.util4.ClassDescriptor
import app.util4.KType
import bytes.ByteWriter
import calls.CallContext
import calls.CallSite
import classids.ClassIdMapper
import classutils.ClassIdUtils
import com.google.android.gms.common.internal.Objects
import com.google.android.gms.internal.ads.h9_2
import com.google.android.gms.wearable.Asset
import debug.DebugLog
import declarations.DeclarationDescriptor
import execution.ExecutionConfig
import factories.DescriptorFactory
import finders.DescriptorFinder
import finders.WrappedSource
import launcher.AdIntentLauncher
import listeners.ClickListener3
import listeners.TypeDeclaration
import logging.Logger2
import mapping.ClassNameMapper
import proto.BookmarkAdapter
import proto.ByteString
import proto.DownloadConfirmListener
import proto.ExitConfirmListener
import proto.FloatArrayList
import proto.FloatList
import proto.ListAppender
import proto.ListHelper
import proto.LongArrayList
import proto.LongList
import proto.OptionClickHandler
import proto.ProtoList
import proto.ProtocolDecodeException
import proto.ShowDetailsClickListener
import proto.ShowPrayerClickListener
import serialization.KSerializer
import serialization.SerializationException
import sources.ClassDescriptorSource
import sources.DescriptorSource
import ssl.SslUtils
import structs.StructMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.TreeSet
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection

object AppUtils {
    /**
     * Reads config file content by filename.
     * @param filename config file name
     */
    @JvmStatic
    fun readConfigContent(context: Context, filename: String?): String {
        Logger2.log("Io getConfigContent, fileName: $filename", "c", 3)
        if (TextUtils.isEmpty(filename)) {
            return ""
        }
        var content: String
        val outPut = ByteArrayOutputStream()
        var stream: InputStream? = null
        try {
            val file = File(filename)
            // Returns "" for a directory. In that case the stream is still null, and the finally
            // block closes only the output buffer.
            if (file.isDirectory) {
                return ""
            }
            stream = context.assets.open(filename!!)
            val buffer = ByteArray(8192)
            var count = 0
            while (stream.read(buffer).also { count = it } != -1) {
                outPut.write(buffer, 0, count)
            }
            outPut.flush()
            // The whole asset is buffered in 8 KB reads, then decoded as UTF-8. A missing asset or
            // a read error gives "" instead of throwing.
            content = outPut.toString("UTF-8")
        } catch (ex: IOException) {
            content = ""
            Logger2.logFormatted(5, "c", "local config file is not exist.filename is {%s}", filename)
        } finally {
            SoundListAdapter.closeQuietly(outPut)
            SoundListAdapter.closeQuietly(stream)
        }
        return content
    }

    /**
     * Gets the storage root path of the user who is running this application.
     */
    @JvmStatic
    fun getStorageRootPath(context: Context): String {
        var result = ""
        // Device-protected storage can be used before the user unlocks the device.
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        result = result + deviceProtectedContext.dataDir
        if (TextUtils.isEmpty(result)) {
            DebugLog.log("CommFun", "get storage root path of the current user failed.")
        }
        return result
    }

    /**
     * Compares two bundles, including nested bundles and array values.
     */
    @JvmStatic
    fun bundlesEqual(a: Bundle?, b: Bundle?): Boolean {
        if (a == null || b == null) {
            return a == null && b == null
        }
        // Equal sizes plus every key of a being present in b means the key sets are identical.
        if (a.size() != b.size()) {
            return false
        }
        for (key in a.keySet()) {
            if (!b.containsKey(key)) {
                return false
            }
            val aObject = a.get(key)
            val bObject = b.get(key)
            if (aObject == null || bObject == null) {
                return aObject == null && bObject == null
            }
            if (aObject is Bundle) {
                if (bObject !is Bundle || !bundlesEqual(aObject, bObject)) {
                    return false
                }
            } else if (aObject.javaClass.isArray) {
                val aLen = java.lang.reflect.Array.getLength(aObject)
                if (!bObject.javaClass.isArray || aLen != java.lang.reflect.Array.getLength(bObject)) {
                    return false
                }
                for (index in 0 until aLen) {
                    if (!Objects.equal(
                            java.lang.reflect.Array.get(aObject, index),
                            java.lang.reflect.Array.get(bObject, index)
                        )
                    ) {
                        return false
                    }
                }
            } else if (aObject != bObject) {
                return false
            }
        }
        return true
    }

    /**
     * Merges the services of two service lists.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun mergeServiceLists(oldServices: String, newServices: String?): String {
        var re = oldServices
        // Equal inputs are returned unchanged without parsing. Otherwise each input must be a JSON
        // object with a "services" array, and malformed input throws JSONException.
        if (oldServices != newServices) {
            // The union is deduplicated through a HashSet, so the output order does not follow
            // either input. For example, ["a","b"] and ["b","c"] give a, b and c in hash order.
            val hs = HashSet<String>()
            var jsonArray = JSONArray()
            if (!TextUtils.isEmpty(oldServices)) {
                jsonArray = JSONObject(oldServices).getJSONArray("services")
                for (index in 0 until jsonArray.length()) {
                    hs.add(jsonArray.getString(index))
                }
            }
            if (!TextUtils.isEmpty(newServices)) {
                jsonArray = JSONObject(newServices!!).getJSONArray("services")
                for (index in 0 until jsonArray.length()) {
                    hs.add(jsonArray.getString(index))
                }
            }
            // Both inputs empty, or both arrays empty, give an empty string rather than an empty
            // JSON object.
            if (hs.isEmpty()) {
                return ""
            }
            val jsonObject = JSONObject()
            val jsonArray2 = JSONArray()
            for (data in hs) {
                jsonArray2.put(data)
            }
            jsonObject.put("services", jsonArray2)
            re = jsonObject.toString()
        }
        return re
    }

    /**
     * Writes int as four big-endian bytes to `output`.
     */
    @JvmStatic
    fun writeIntBigEndian(i: Int, offset: Int, output: ByteArray) {
        // Big-endian order: 0x01020304 becomes 01 02 03 04 at offset through offset + 3. The array
        // must have four bytes of room from offset.
        output[offset] = (i ushr 24).toByte()
        output[offset + 1] = (i ushr 16).toByte()
        output[offset + 2] = (i ushr 8).toByte()
        output[offset + 3] = i.toByte()
    }

    /**
     * Returns `true` if `a` and `b` are equal,
     * including if both are `null`.
     */
    @JvmStatic
    fun objectsEqual(a: Any?, b: Any?): Boolean {
        return a === b || a != null && a == b
    }

    /**
     * Returns the string created by substituting `args` into `template`.
     * Each `%s` in `template` is replaced with the corresponding
     * element of `args`. Any missing or extra elements are handled
     * gracefully: a missing element results in the `%s` remaining
     * unreplaced in the output string, and extra elements are appended to the
     * end of the string in square brackets.
     *
     *
     * All `null` element values are converted to the string `"null"`.
     * The elements of `args` are replaced by their string forms.
     *
     * @param template the string to interpolate `args` into.
     * Uses `%s` as a placeholder.
     * @param args     the objects to insert into `template`
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val argsCopy = args as Array<Any?>
        for (index in argsCopy.indices) {
            // The elements of args are replaced in place by their string forms. A toString that
            // throws is logged at WARNING and rendered as "<Class@hash threw ExceptionClass>".
            argsCopy[index] = if (argsCopy[index] == null) {
                "null"
            } else {
                try {
                    argsCopy[index].toString()
                } catch (e: Exception) {
                    val objectToString = argsCopy[index]!!.javaClass.name + '@'.toString() + Integer.toHexString(
                        System.identityHashCode(
                            argsCopy[index]
                        )
                    )
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        // Reserves 16 characters per argument as a guess to limit regrowth.
        val builder = StringBuilder(template.length + 16 * argsCopy.size)
        var templateStart = 0
        var i = 0
        while (i < argsCopy.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(argsCopy[i++])
            templateStart = placeholderStart + 2
        }
        // Placeholders left over are kept literally. For example, lenientFormat("%s and %s", 1)
        // gives "1 and %s".
        builder.append(template, templateStart, template.length)
        // Extra arguments are appended in brackets. For example, lenientFormat("x=%s", 1, 2, 3)
        // gives "x=1 [2, 3]".
        if (i < argsCopy.size) {
            builder.append(" [")
            builder.append(argsCopy[i++])
            while (i < argsCopy.size) {
                builder.append(", ")
                builder.append(argsCopy[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun writeInt(i: Int, byteWriter: ByteWriter) {
        // Same big-endian order as writeIntBigEndian, but written as four sequential bytes.
        byteWriter.writeByte((i ushr 24).toByte())
        byteWriter.writeByte((i ushr 16).toByte())
        byteWriter.writeByte((i ushr 8).toByte())
        byteWriter.writeByte(i.toByte())
    }

    @Throws(ProtocolDecodeException::class)
    @JvmStatic
    fun decodeThreeByteUtf8(byte0: Byte, byte1: Byte, byte2: Byte, buf: CharArray, j: Int) {
        // UTF-8 rules for a three-byte sequence: after a lead byte of -32 (0xE0) the second byte
        // must be at least -96 (0xA0), which rejects overlong forms. After -19 (0xED) it must be
        // below -96, which rejects surrogate code points. Any byte for which isContinuationLead
        // reports true is rejected.
        if (!isContinuationLead(byte1) &&
            (byte0 != (-32).toByte() || byte1 >= -96) &&
            (byte0 != (-19).toByte() || byte1 < -96)
        ) {
            if (!isContinuationLead(byte2)) {
                // Keeps 4 bits from the lead byte and 6 from each trailing byte. xor acts as or
                // because the fields do not overlap; for example E2 82 AC gives 0x2000 + 0x80 +
                // 0x2C = 0x20AC.
                buf[j] = ((byte0.toInt() and 0xF) shl 12 xor (byte1.toInt() and 0x3F shl 6) xor (byte2.toInt() and 0x3F)).toChar()
            } else {
                throw ProtocolDecodeException.create()
            }
        } else {
            throw ProtocolDecodeException.create()
        }
    }

    /**
     * Formats the mapped class name of the declaration, or else its internal name, with `suffix`.
     */
    @JvmStatic
    fun getLocalizedString(declaration: TypeDeclaration, suffix: String): String {
        val prefix = ClassIdMapper.prefix
        val classId = ClassIdMapper.getClassId(ClassIdUtils.getClassId(declaration).toRawId())
        // Falls back to the declaration's internal name when no mapped class id exists.
        return if (classId != null) {
            DescriptorFactory.formatWith(ClassNameMapper.map(classId).toFqName(), suffix)
        } else {
            DescriptorFactory.formatWith(
                AnimationUtils2.getInternalName(declaration, DescriptorFactory.defaultName),
                suffix
            )
        }
    }

    @JvmStatic
    fun copyBytes(`in`: ByteArray?): ByteArray {
        // A null input throws NullPointerException. Otherwise the result is a new array of the
        // same length.
        if (`in` == null) {
            throw NullPointerException("in == null")
        } else {
            val result = ByteArray(`in`.size)
            System.arraycopy(`in`, 0, result, 0, `in`.size)
            return result
        }
    }

    @JvmStatic
    fun checkIndex2(i: Int, limit: Int) {
        // limit itself is accepted, which suits insertion positions such as the end of a list.
        if (i < 0 || i > limit) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(i, limit, "index"))
        }
    }

    /**
     * Opens the https connection for the specified context and url route.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun openHttpsConnection(
        context: Context?,
        urlStr: String?,
        serviceName: String?
    ): HttpsURLConnection? {
        if (TextUtils.isEmpty(urlStr)) {
            return null
        }
        // A malformed URL throws MalformedURLException, which is an IOException.
        val url = URL(urlStr)
        val urlConnection = url.openConnection()
        return if (urlConnection !is HttpsURLConnection) {
            Logger2.log("urlConnection is not an instance of HttpsURLConnection", "URLConnectionHelper", 5)
            null
        } else {
            val httpsConnection = urlConnection as HttpsURLConnection
            try {
                httpsConnection.sslSocketFactory = SslUtils.createSocketFactory(context)
                httpsConnection.hostnameVerifier = SslUtils.hostnameVerifier
            } catch (iException: IllegalArgumentException) {
                Logger2.log("init https ssl socket failed.", "URLConnectionHelper", 5)
            }
            // Connect and read timeouts are 10 seconds each.
            httpsConnection.connectTimeout = 10000
            httpsConnection.readTimeout = 10000
            httpsConnection.doOutput = true
            httpsConnection.useCaches = false
            val ua: String
            if (context == null) {
                ua = """NetworkKit-grs/6.0.11.300"""
            } else {
                val packageName = context.packageName
                val packageInfo = context.packageManager
                // Stays empty if the package lookup fails. A null versionName is formatted as
                // "null".
                var version: String? = ""
                try {
                    version = packageInfo.getPackageInfo(context.packageName, 16384).versionName
                } catch (iException: PackageManager.NameNotFoundException) {
                    Logger2.logException("AgentUtil", "", iException)
                }
                val androidVer = Build.VERSION.RELEASE
                val model = Build.MODEL
                ua = java.lang.String.format(
                    Locale.ROOT,
                    "%s/%s (Linux; Android %s; %s) %s %s",
                    packageName,
                    version,
                    androidVer,
                    model,
                    """NetworkKit-grs/6.0.11.300""",
                    if (TextUtils.isEmpty(
                            serviceName
                        )
                    ) "no_service_name" else serviceName
                )
            }
            Logger2.log("request to grs server with a User-Agent header is: $ua", "URLConnectionHelper", 3)
            httpsConnection.setRequestProperty("User-Agent", ua)
            httpsConnection
        }
    }

    @JvmStatic
    fun decodeUtf8CodePoint(currentPos: Int, endOffset: Int, data: ByteArray): Int {
        // The byte before currentPos is the lead byte, and endOffset - currentPos trailing bytes
        // follow it. Only 0, 1 or 2 trailing bytes are accepted; any other count raises
        // AssertionError.
        val byte0 = data[currentPos - 1]
        val fragmentLength = endOffset - currentPos
        return when (fragmentLength) {
            // A lone lead byte is returned as is unless it is above -12 (0xF4), which gives -1.
            0 -> if (byte0 > -12) -1 else byte0.toInt()
            1 -> encodeUtf8Pair(byte0.toInt(), data[currentPos].toInt())
            2 -> {
                val byte1 = data[currentPos]
                val byte2 = data[currentPos + 1]
                // Returns -1 if the lead byte is above -12 or a trailing byte is above -65 (0xBF,
                // the largest continuation byte). Otherwise the three bytes are packed into one
                // int, lead byte lowest.
                if (byte0 > -12 || byte1 > -65 || byte2 > -65) -1 else byte0.toInt() xor (byte1.toInt() shl 8) xor (byte2.toInt() shl 16)
            }
            else -> throw AssertionError()
        }
    }

    /**
     * Converts a value into a field value message.
     *
     * @param value the value to convert
     * @param assets a list to which any Assets in value are added
     * @return a field value holding the passed-in value
     */
    @JvmStatic
    fun toFieldValue(value: Any?, assets: ArrayList<Asset>): ExitConfirmListener {
        var secondElement: Any? = null
        val fieldValue = ExitConfirmListener.defaultInstance.dynamicMethod(5, null) as ShowPrayerClickListener
        val subscriptionBuilder: OptionClickHandler
        // Starts at 1, and each branch below overwrites it. A null value keeps 14 and gets no
        // inner value set.
        fieldValue.valueCase = 1
        if (value == null) {
            fieldValue.valueCase = 14
        } else {
            subscriptionBuilder = DownloadConfirmListener.defaultInstance.dynamicMethod(5, null) as OptionClickHandler
            if (value is String) {
                fieldValue.valueCase = 2
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).stringValue = value
            } else if (value is Int) {
                fieldValue.valueCase = 6
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).intValue = value
            } else if (value is Long) {
                fieldValue.valueCase = 5
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).longValue = value
            } else if (value is Double) {
                fieldValue.valueCase = 3
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).doubleValue = value
            } else if (value is Float) {
                fieldValue.valueCase = 4
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).floatValue = value
            } else if (value is Boolean) {
                fieldValue.valueCase = 8
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).boolValue = value
            } else if (value is Byte) {
                fieldValue.valueCase = 7
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).byteValue = value
            } else if (value is ByteArray) {
                fieldValue.valueCase = 1
                val byteArray = ByteString.wrap(0, value.size, value)
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).bytesValue = byteArray
            } else if (value is Array<*> && value.isArrayOf<String>()) {
                fieldValue.valueCase = 11
                @Suppress("UNCHECKED_CAST")
                val list = Arrays.asList(*value as Array<String>)
                subscriptionBuilder.ensureWritable()
                val stringList = (subscriptionBuilder.instance as DownloadConfirmListener).stringList
                if (!(stringList as ProtoList<*>).isMutable) {
                    (subscriptionBuilder.instance as DownloadConfirmListener).stringList =
                        ListHelper.mutableCopy(stringList)
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DownloadConfirmListener).stringList)
            } else if (value is LongArray) {
                fieldValue.valueCase = 12
                val arrayLength = value.size
                val list =
                    if (arrayLength == 0) Collections.EMPTY_LIST else LongArrayList(value, 0, arrayLength)
                subscriptionBuilder.ensureWritable()
                val longList = (subscriptionBuilder.instance as DownloadConfirmListener).longList
                // A read-only list is replaced by a mutable copy before appending. The capacity is
                // 10 when empty, otherwise double the size; for example 6 elements give capacity
                // 12.
                if (!longList.isMutable) {
                    var capacity = 10
                    val size = longList.count
                    if (size != 0) {
                        capacity = size + size
                    }
                    // Catches size + size overflowing to a negative capacity.
                    if (capacity < size) {
                        throw IllegalArgumentException()
                    } else {
                        (subscriptionBuilder.instance as DownloadConfirmListener).longList =
                            LongList(
                                Arrays.copyOf(longList.array, capacity),
                                longList.count,
                                true
                            )
                    }
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DownloadConfirmListener).longList)
            } else if (value is FloatArray) {
                fieldValue.valueCase = 15
                val arrayLength = value.size
                val list =
                    if (arrayLength == 0) Collections.EMPTY_LIST else FloatArrayList(value, 0, arrayLength)
                subscriptionBuilder.ensureWritable()
                val floatList = (subscriptionBuilder.instance as DownloadConfirmListener).floatList
                // A read-only list is replaced by a mutable copy before appending. The capacity is
                // 10 when empty, otherwise double the size.
                if (!floatList.isMutable) {
                    var capacity = 10
                    val size = floatList.count
                    if (size != 0) {
                        capacity = size + size
                    }
                    if (capacity < size) {
                        throw IllegalArgumentException()
                    } else {
                        (subscriptionBuilder.instance as DownloadConfirmListener).floatList =
                            FloatList(
                                Arrays.copyOf(floatList.array, capacity),
                                floatList.count,
                                true
                            )
                    }
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DownloadConfirmListener).floatList)
            } else if (value is Asset) {
                fieldValue.valueCase = 13
                // The field value holds the asset's index in the asset list.
                assets.add(value)
                val index = (assets.size - 1).toLong()
                subscriptionBuilder.ensureWritable()
                (subscriptionBuilder.instance as DownloadConfirmListener).assetIndex = index
            } else if (value is StructMap) {
                fieldValue.valueCase = 9
                val inputMap = value as StructMap
                val map = inputMap.map
                // Keys are visited in sorted order, so the entry list is the same for equal maps
                // whatever their iteration order.
                val sortedKeys = TreeSet(map.keys)
                val entries = arrayOfNulls<BookmarkAdapter>(sortedKeys.size)
                val indexRef = intArrayOf(0)
                for (key in sortedKeys) {
                    val entryBuilder = BookmarkAdapter.defaultInstance.dynamicMethod(5, null) as ShowDetailsClickListener
                    entryBuilder.ensureWritable()
                    val instance = entryBuilder.instance as BookmarkAdapter
                    instance.key = key
                    // The recursion shares the same assets list, so nested assets get indices in
                    // depth-first order.
                    val newFieldValue = toFieldValue(map[key], assets)
                    entryBuilder.ensureWritable()
                    (entryBuilder.instance as BookmarkAdapter).value = newFieldValue
                    entries[indexRef[0]++] = entryBuilder.build() as BookmarkAdapter?
                }
                val list = Arrays.asList(*entries)
                subscriptionBuilder.ensureWritable()
                val entryList = (subscriptionBuilder.instance as DownloadConfirmListener).entryList
                if (!(entryList as ProtoList<*>).isMutable) {
                    (subscriptionBuilder.instance as DownloadConfirmListener).entryList =
                        ListHelper.mutableCopy(entryList)
                }
                ListAppender.addAll(list, (subscriptionBuilder.instance as DownloadConfirmListener).entryList)
            } else if (value is ArrayList<*>) {
                fieldValue.valueCase = 10
                val valueList = value as ArrayList<*>
                val listSize = valueList.size
                var kind = 14
                for (index in 0 until listSize) {
                    val listEntry = valueList[index]
                    val newFieldValue = toFieldValue(listEntry, assets)
                    // 14, 2, 6 and 9 are the values this method assigns to valueCase for null,
                    // String, Int and StructMap. Any other kind in a list is rejected.
                    if (newFieldValue.kind != 14 &&
                        newFieldValue.kind != 2 &&
                        newFieldValue.kind != 6 &&
                        newFieldValue.kind != 9
                    ) {
                        throw IllegalArgumentException(
                            "The only ArrayList element types supported by DataBundleUtil are "
                                    + "String, Integer, Bundle, and null, but this ArrayList contains a "
                                    + listEntry!!.javaClass
                        )
                    }
                    // The first non-null element fixes the kind all later elements must have.
                    if (kind == 14 && newFieldValue.kind != 14) {
                        kind = newFieldValue.kind
                        secondElement = listEntry
                    } else if (newFieldValue.kind != kind) {
                        throw IllegalArgumentException("ArrayList elements must all be of the sameclass, "
                                + "but this one contains a "
                                + secondElement!!.javaClass.toString()
                                + " and a "
                                + listEntry!!.javaClass.toString()
                        )
                    }
                    subscriptionBuilder.ensureWritable()
                    val instance = subscriptionBuilder.instance as DownloadConfirmListener
                    val list = instance.valueList
                    if (!(list as ProtoList<*>).isMutable) {
                        instance.valueList = ListHelper.mutableCopy(list)
                    }
                    // Elements are appended one by one, in list order, after their kind has been
                    // checked.
                    instance.valueList.add(newFieldValue)
                }
            } else {
                throw RuntimeException(
                    "newFieldValueFromValue: unexpected value "
                            + value.javaClass.simpleName
                )
            }
            // Every non-null branch reaches here, so the outer message always wraps the built
            // inner value.
            fieldValue.ensureWritable()
            (fieldValue.instance as ExitConfirmListener).value =
                subscriptionBuilder.build() as DownloadConfirmListener?
        }
        return fieldValue.build() as ExitConfirmListener
    }

    @JvmStatic
    fun createCallContext(
        callSite: CallSite,
        config: ExecutionConfig
    ): CallContext {
        return CallContext(callSite, config, false)
    }

    @JvmStatic
    fun toIntExact(value: Long): Int {
        // Truncates and then checks the round trip. For example, 2147483648 becomes Int.MIN_VALUE,
        // which does not match, so the range check fails.
        val result = value.toInt()
        AdIntentLauncher.requireInRange(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    @JvmStatic
    fun unwrapDescriptor(descriptor: DescriptorSource?): ClassDescriptor? = when (descriptor) {
        is ClassDescriptorSource -> descriptor.descriptor
        is WrappedSource -> unwrapDescriptor(descriptor.inner)
        else -> null
    }

    @JvmStatic
    fun createDeclarationDescriptor(source: ClickListener3, descriptor: AnnotationSet): DeclarationDescriptor =
        createDeclarationDescriptor(source, descriptor, true, source.source)

    @JvmStatic
    @Throws(ProtocolDecodeException::class)
    fun decodeTwoByteUtf8(byte0: Byte, byte1: Byte, buf: CharArray, j: Int) {
        // Lead bytes below -62 (0xC2) are 0xC0 and 0xC1, which could only encode overlong forms,
        // so they are rejected along with a bad trailing byte.
        if (byte0 < -62 || isContinuationLead(byte1)) {
            throw ProtocolDecodeException.create()
        } else {
            // Combines 5 bits from the lead byte with 6 from the trailing byte; for example C3 A9
            // gives (0x03 shl 6) + 0x29 = 0xE9.
            buf[j] = ((byte0.toInt() and 0x1F) shl 6 xor (byte1.toInt() and 0x3F)).toChar()
        }
    }

    @JvmStatic
    fun touchInstance() {
        // Reading the instance makes sure its class is initialized.
        h9_2.INSTANCE
    }

    /**
     * Returns the serializer for `type`, or throws if none is found.
     */
    @JvmStatic
    fun getSerializer(mapper: TypeMapper, type: KType): KSerializer<*> {
        val serializer = SoundListAdapter.getSerializerOrNull(mapper, type, true)
        // The descriptor is looked up only to name the class in the error message.
        if (serializer == null) {
            val descriptor = DescriptorFinder.findDescriptor(type)
            throw SerializationException(
                "Serializer for class '${descriptor.fqName}' is not found.\n" +
                        "Mark the class as @Serializable or provide the serializer explicitly."
            )
        }
        return serializer
    }
}
