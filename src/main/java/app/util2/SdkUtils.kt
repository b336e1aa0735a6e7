package app.util2

import android.content.Context
import android.database.Cursor
import android.graphics.PointF
import android.graphics.Rect
import android.os.StrictMode
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken
import android.view.View
import R6.B_2 as AnimatableFloatValue
import animatable.AnimatableValue
import animatable.SplitPathValue
import animation.keyframe.Keyframe
import app.json3.JsonUtils
import app.util.ScreenUtils
import app.util4.MiscUtils
import checks.ArgumentChecks
import collect.CollectionChecks
import com.bytedance.adsdk.LD.r_2
import com.bytedance.sdk.openadsdk.core.OY.tD
import com.bytedance.sdk.openadsdk.core.lk.lk
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.S1_2
import com.google.android.gms.internal.ads.Y3_2
import debug.DebugLog
import density.DensityProvider
import html.ScriptInjector
import logging.Logger2
import com.google.android.exoplayer2.util.ParsableByteArray
import media.MediaLog
import names.QualifiedName
import names.SymbolName
import numeric.StringUtil
import animparser.KeyframeParser as KeyframeReader
import parser.PointParser
import pathframe.PathKeyframe
import pathvalue.AnimatablePathValue
import proto.ProtocolDecodeException
import reflection.ReflectAnnotation
import reflection.ReflectClassUtils
import schema.ForeignKeyColumn
import schema.IndexInfo
import shared.SharedUtils
import sqlite.Database
import strings.StringHelpers
import text.StringExtensions
import vorbis.CommentHeader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.zip.Deflater
import kotlin.math.ceil

abstract class SdkUtils {

    abstract fun onValue(item: Any?)

    companion object {
        // Public mutable holder; no method in this class reads or writes it.
        @JvmField
        var decodeException: ProtocolDecodeException? = null

        // Styleable attribute arrays; the numeric entries are app resource ids.
        @JvmField
        val COLOR_STATE_LIST_ITEM_ATTRS = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130968631,
            2130969293
        )

        @JvmField
        val EMPTY_ATTRS = intArrayOf()

        @JvmField
        val FONT_ATTRS = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130969159, 2130969168, 2130969169,
            2130969170, 2130970027
        )

        @JvmField
        val NO_ATTRS = intArrayOf()

        @JvmField
        val GRADIENT_COLOR_ITEM_ATTRS = intArrayOf(android.R.attr.color, android.R.attr.offset)

        // Reads one position object and returns either the keyframed path from "k" or a split
        // value built from separate x and y entries; unknown keys are skipped so the reader stays
        // aligned.
        @JvmStatic
        @Throws(IOException::class)
        fun parsePosition(jsonReader: JsonReader, composition: r_2): AnimatableValue {
            var animatableSimplePointValue: AnimatablePathValue? = null
            var x: AnimatableFloatValue? = null
            var y: AnimatableFloatValue? = null
            var animated = false

            jsonReader.beginObject()
            while (jsonReader.peek() != JsonToken.END_OBJECT) {
                when (jsonReader.nextName()) {
                    "k" -> animatableSimplePointValue =
                        parseKeyframes(jsonReader, composition)

                    "x" ->
                        if (jsonReader.peek() == JsonToken.STRING) {
                            // A string under x or y is an expression. It is skipped, and after the
                            // object closes a single warning is raised on the composition, however
                            // many expressions were seen.
                            animated = true
                            jsonReader.skipValue()
                        } else {
                            x = MiscUtils.parseScaledValue(jsonReader, composition, true)
                        }

                    "y" -> if (jsonReader.peek() == JsonToken.STRING) {
                        animated = true
                        jsonReader.skipValue()
                    } else {
                        y = MiscUtils.parseScaledValue(jsonReader, composition, true)
                    }

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            if (animated) {
                composition.B("Lottie doesn't support expressions.")
            }
            // When "k" is present its keyframes win and any x or y already read are dropped.
            // Otherwise SplitPathValue gets x and y, and either may be null if its key was absent
            // or held an expression.
            return if (animatableSimplePointValue != null) {
                animatableSimplePointValue
            } else {
                SplitPathValue(
                    x, y
                )
            }
        }

        // Returns the share of the view's area that is visible on screen, from 0 to 1, or -1 when
        // the view is null, not VISIBLE, detached, off screen, has no area, or anything throws.
        @JvmStatic
        fun getVisibleFraction(view: View?): Float {
            return try {
                if (view == null || view.visibility != View.VISIBLE || view.parent == null) {
                    return -1f
                }
                val rect = Rect()
                if (!view.getGlobalVisibleRect(rect)) {
                    return -1f
                }
                // Both areas are multiplied as Long so that large sizes cannot overflow Int before
                // the division.
                val visibleArea = rect.height().toLong() * rect.width().toLong()
                val totalArea = view.height.toLong() * view.width.toLong()
                // A view of zero width or height would divide by zero, so it reports -1 like the
                // other failures.
                if (totalArea <= 0) {
                    return -1f
                }
                // For example, a 100 by 200 view with a 100 by 100 visible rect gives 10000 /
                // 20000 = 0.5.
                visibleArea.toFloat() / totalArea.toFloat()
            } catch (t: Throwable) {
                -1f
            }
        }

        // Accepts either an array of keyframes or a single static point, and always returns an
        // AnimatablePathValue holding at least one keyframe when the input is a point.
        @JvmStatic
        @Throws(IOException::class)
        fun parseKeyframes(jsonReader: JsonReader, composition: r_2): AnimatablePathValue {
            val keyframes = ArrayList<Keyframe>()
            if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                jsonReader.beginArray()
                while (jsonReader.hasNext()) {
                    // The flag tells the keyframe reader whether this element is a keyframe object
                    // rather than a bare value.
                    val nextAnyObject = jsonReader.peek() == JsonToken.BEGIN_OBJECT
                    val keyframe: Keyframe =
                        KeyframeReader.parse(
                            jsonReader, composition, DensityProvider.dpScale(), PointParser.INSTANCE,
                            nextAnyObject, false
                        )
                    keyframes.add(PathKeyframe(composition, keyframe))
                }
                jsonReader.endArray()
                // Called only once the whole array is read, with the complete list of path
                // keyframes.
                app.util5.AppUtils.linkKeyframes(keyframes)
            } else {
                // A non-array value is read as one point scaled by the density factor and wrapped
                // as the only keyframe.
                keyframes.add(Keyframe(JsonUtils.readPoint(jsonReader, DensityProvider.dpScale())))
            }
            return AnimatablePathValue(keyframes)
        }

        // Decides whether a view shows at least threshold percent of its area, after size and
        // window checks that depend on type. Any exception in the block yields false instead of
        // propagating.
        @JvmStatic
        fun isViewSufficientlyVisible(threshold: Int, view: View?, type: Int): Boolean {
            return try {
                // For type 1 the parents are walked up to a tD or lk container,
                // and the remaining checks apply to the view where the walk stopped.
                var target: View? = view
                if (type == 1) {
                    while (target != null) {
                        if (target.visibility != View.VISIBLE) {
                            return false
                        }
                        if (target is tD || target is lk) {
                            break
                        }
                        target = target.parent as View?
                    }
                }
                // A null target at this point throws, and the catch turns that into false, as it
                // does for any exception in this block.
                val checked: View = target!!
                if (checked.windowVisibility != View.VISIBLE || !checked.isShown) {
                    return false
                }
                // Type 3 demands a large view, at least 70% of screen width and half of screen
                // height, e.g. 756 by 1200 px on a 1080 by 2400 screen; every other type needs
                // only 20 by 20 px.
                val minWidth =
                    if (type == 3) (ScreenUtils.getScreenWidth(checked.context.applicationContext) * 0.7).toInt() else 20
                val minHeight =
                    if (type == 3) ScreenUtils.getScreenHeight(checked.context.applicationContext) / 2 else 20
                if (checked.width < minWidth || checked.height < minHeight) {
                    return false
                }
                val fraction = getVisibleFraction(checked)
                // The threshold is a percentage, so 50 needs a fraction of at least 0.5. The
                // positive test also rejects the -1 failure value and a zero fraction, even when
                // threshold is 0.
                fraction > 0f && fraction >= threshold / 100f
            } catch (t: Throwable) {
                false
            }
        }

        // Turns an expected entry count into a hash map capacity that fits it under a 0.75 load
        // factor. Sizes 0 to 2 give size + 1, e.g. 12 gives ceil(16.0) = 16, and sizes from 2^30
        // up give Int.MAX_VALUE; a negative size is passed to checkNonnegative.
        @JvmStatic
        fun mapCapacityFor(size: Int): Int {
            if (size < 3) {
                CollectionChecks.checkNonnegative(size, "expectedSize")
                return size + 1
            }
            return if (size < 1 shl 30) {
                ceil(size / 0.75).toInt()
            } else {
                Int.MAX_VALUE
            }
        }

        // Linear scan that compares each annotation's fully qualified class name with ann and
        // wraps the first match; returns null for an empty array or no match.
        @JvmStatic
        fun findAnnotation(arrayOfAnnotation: Array<Annotation>, ann: QualifiedName): ReflectAnnotation? {
            for (annotation in arrayOfAnnotation) {
                val b = ReflectClassUtils.classIdOf(annotation.annotationClass.java).asSingleFqName()
                if (b == ann) {
                    return ReflectAnnotation(annotation)
                }
            }
            return null
        }

        // Wraps every annotation in order; the list is presized to the array length, so no
        // regrowth happens.
        @JvmStatic
        fun wrapAnnotations(arrayOfAnnotation: Array<Annotation>): ArrayList<ReflectAnnotation> {
            val ar: ArrayList<ReflectAnnotation> = ArrayList(arrayOfAnnotation.size)
            for (ant in arrayOfAnnotation) ar.add(ReflectAnnotation(ant))
            return ar
        }

        // Lazily cached private Lookup constructor. No lock guards it, so concurrent first calls
        // may each build one, and the last write stays.
        @JvmField
        var lookupConstructor: Constructor<MethodHandles.Lookup>? = null

        // Calls an interface's default method body on instance through a method handle.
        // unreflectSpecial binds to the implementation declared for interfaceClass, so an override
        // in the instance's class is not dispatched to.
        @JvmStatic
        @Throws(Throwable::class)
        fun invokeDefaultMethod(
            defaultInvoker: Method,
            interfaceClass: Class<*>,
            instance: Any?,
            args: Array<Any?>
        ): Any? {
            var constructor = lookupConstructor
            if (constructor == null) {
                constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(
                    Class::class.java, Int::class.javaPrimitiveType)
                constructor.isAccessible = true

                lookupConstructor = constructor
            }

            // A Lookup is created for interfaceClass with -1 as its mode argument, and a fresh one
            // is made on every call; only the constructor is cached.
            return constructor.newInstance(interfaceClass, -1)
                .unreflectSpecial(defaultInvoker, interfaceClass)
                .bindTo(instance)
                .invokeWithArguments(*args)
        }

        // Drains the stream in 1024-byte chunks and decodes the bytes as UTF-8. Only the internal
        // buffer is closed; the input stream stays open and belongs to the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToString(`is`: InputStream): String {
            val result = ByteArrayOutputStream()
            try {
                val buffer = ByteArray(1024)
                var length: Int
                while (`is`.read(buffer).also { length = it } != -1) {
                    result.write(buffer, 0, length)
                }
                return result.toString("UTF-8")
            } finally {
                closeQuietly(result)
            }
        }

        // Ignores null and swallows only IOException from close; any other exception still
        // propagates.
        @JvmStatic
        fun closeQuietly(`is`: Closeable?) {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                }
            }
        }

        // Replaces the file's contents with str as UTF-8. An IOException at open, write or flush
        // is dropped, so a failure may leave the file missing or partly written with no signal to
        // the caller.
        @JvmStatic
        fun writeStringToFile(file: File, str: String) {
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                outputStream.write(str.toByteArray(charset("UTF-8")))
                outputStream.flush()
            } catch (e: IOException) {
                // Ignore.
            } finally {
                closeQuietly(outputStream)
            }
        }

        // The input stream is closed first, with any exception ignored, for example on an error
        // response. disconnect then runs in every case.
        @JvmStatic
        fun closeConnection(connection: HttpURLConnection) {
            try {
                connection.inputStream.close()
            } catch (e: Exception) {
            }
            connection.disconnect()
        }

        // Produces zlib-format output at Deflater's default level by pulling 1024-byte chunks
        // until the deflater reports it is finished.
        @JvmStatic
        fun compressBytes(data: ByteArray): ByteArray {
            val baos = ByteArrayOutputStream()
            val deflater = Deflater()
            deflater.setInput(data)
            deflater.finish()
            val buffer = ByteArray(1024)
            while (!deflater.finished()) {
                val count: Int = deflater.deflate(buffer)
                baos.write(buffer, 0, count)
            }
            val output = baos.toByteArray()
            // end frees the deflater's native memory, so it must come after the last deflate call.
            deflater.end()
            try {
                baos.close()
            } catch (e: IOException) {
            }
            return output
        }

        // Counts how many shifts empty x, which is the bit length of a positive value, e.g. 5
        // (binary 101) gives 3. Zero and every negative input give 0, because the loop needs x >
        // 0.
        @JvmStatic
        fun bitLength(x: Int): Int {
            var x = x
            var n = 0
            while (x > 0) {
                n++
                x = x ushr 1
            }
            return n
        }

        // Reads every remaining row of the cursor into ForeignKeyColumn values and returns them in
        // their natural order. The cursor is left at its end and is not closed here.
        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKeyColumn> {
            val idColumnIndex: Int = cursor.getColumnIndex("")
            val seqColumnIndex: Int = cursor.getColumnIndex("seq")
            val fromColumnIndex: Int = cursor.getColumnIndex("from")
            val onDeleteColumnIndex: Int = cursor.getColumnIndex("")
            return buildList(10) {
                while (cursor.moveToNext()) {
                    add(
                        ForeignKeyColumn(
                            cursor.getInt(idColumnIndex),
                            cursor.getInt(seqColumnIndex),
                            cursor.getString(fromColumnIndex),
                            cursor.getString(onDeleteColumnIndex)
                        )
                    )
                }
            }.sorted()
        }

        // Turns "KEY=value" comment strings into metadata entries and returns null when none of
        // them yields an entry.
        @JvmStatic
        fun parseVorbisComments(vorbisComments: List<String>): Metadata? {
            val frames: MutableList<Metadata.Entry> = ArrayList()
            for (vorbisComment in vorbisComments) {
                // The split is capped at two parts, so only the first '=' separates key from
                // value: "TITLE=a=b" gives key TITLE and value "a=b". A string without '=' is
                // logged and skipped.
                val keyAndValue = vorbisComment.split("=".toRegex(), limit = 2).toTypedArray()
                if (keyAndValue.size != 2) {
                    StringHelpers.logWarning("Failed to parse Vorbis comment: ", vorbisComment, "VorbisUtil")
                } else if (keyAndValue[0] == "METADATA_BLOCK_PICTURE") {
                    // A picture value is Base64 that decodes to a picture block. Bad Base64 or a
                    // malformed block raises a RuntimeException, which drops just this entry after
                    // a warning.
                    try {
                        val pictureBytes: ByteArray =
                            Base64.decode(keyAndValue[1], Base64.DEFAULT)
                        val pictureFrame = PictureFrame.fromPictureBlock(
                            ParsableByteArray(pictureBytes)
                        )
                        frames.add(pictureFrame)
                    } catch (e: RuntimeException) {
                        MediaLog.warn("VorbisUtil", "Failed to parse vorbis picture", e)
                    }
                } else {
                    val commentFrame = VorbisComment(keyAndValue[0], keyAndValue[1])
                    frames.add(commentFrame)
                }
            }
            return if (frames.isEmpty()) null else Metadata(frames)
        }

        // True when both are the same object, or when expected is a Map with equal entry sets; any
        // non-map expected gives false.
        @JvmStatic
        fun mapsEqual(expected: Any?, input: Map<*, *>): Boolean {
            if (input === expected) {
                return true
            } else if (expected is Map<*, *>) {
                return input.entries == expected.entries
            }
            return false
        }

        @JvmStatic
        fun readIndex(
            sqLiteDatabase: Database, name: String,
            bl: Boolean
        ): IndexInfo? {
            sqLiteDatabase.query("PRAGMA index_xinfo(`${name}`)").use { c ->
                val seqnoColumn = c.getColumnIndex("seqno")
                val cidColumn = c.getColumnIndex("")
                val nameColumn = c.getColumnIndex("name")
                val descColumn = c.getColumnIndex("desc")
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    return null
                }

                // Keying both maps by seqno puts columns and sort orders in index position order,
                // whatever order the rows arrive in, and keeps the two lists aligned.
                val columns = TreeMap<Int, String>()
                val orders = TreeMap<Int, String>()
                while (c.moveToNext()) {
                    if (c.getInt(cidColumn) < 0) {
                        // Rows with a negative column id are left out.
                        continue
                    }
                    val seqno = c.getInt(seqnoColumn)
                    val columnName = c.getString(nameColumn)
                    // A desc value above zero marks a descending column; ascending columns get an
                    // empty string, not "ASC".
                    val order = if (c.getInt(descColumn) > 0) "DESC" else ""
                    columns[seqno] = columnName
                    orders[seqno] = order
                }
                val columnsList: List<String> = columns.values.toList()
                val ordersList: List<String> = orders.values.toList()
                return IndexInfo(name, bl, columnsList, ordersList)
            }
        }

        // Derives a new name from classId by dropping a prefix, either putting capitalizedPrefix
        // in front of the tail or decapitalizing the tail. Bit 4 of strategy asks for
        // decapitalizing, and bit 8 discards capitalizedPrefix.
        @JvmStatic
        fun resolvePropertyName(
            classId: SymbolName, prefix: String, capitalizedPrefix: String?,
            strategy: Int
        ): SymbolName? {
            val startNew: Boolean = (strategy and 4) != 0
            val removeOnly: Boolean = (strategy and 8) != 0
            val effectiveCapitalized: String? = if (removeOnly) null else capitalizedPrefix

            // Special names, names without the prefix, names equal to the prefix, and names whose
            // next char is a lowercase ASCII letter ('{' follows 'z') all give null. With prefix
            // "get", "getFoo" continues and "getter" stops here.
            if (classId.isSpecial) return null

            val classIdString: String = classId.asString()
            if (!classIdString.startsWith(prefix)) return null
            if (classIdString.length == prefix.length) return null
            val c: Char = classIdString.get(prefix.length)
            if ('a' <= c && c < '{') return null

            val newString: String
            if (effectiveCapitalized != null) {
                val tail: String = StringExtensions.refine(prefix, classIdString)
                newString = effectiveCapitalized + tail
            } else {
                // With no replacement prefix and bit 4 clear, the name is returned unchanged
                // rather than rebuilt.
                if (!startNew) {
                    return classId
                }

                // Convert the first character to lowercase
                val tail: String = StringExtensions.refine(prefix, classIdString)
                // An empty tail, or one whose first char isUpperCaseAt rejects, is used as it is;
                // a single uppercase char falls through to the standard branch below.
                if (tail.isEmpty() || !SharedUtils.isUpperCaseAt(0, tail)) {
                    newString = tail
                } else if (tail.length != 1 && SharedUtils.isUpperCaseAt(1, tail)) {
                    // The tail starts with a run of capitalized letters.
                    val breakIndex: Int? = tail.indices
                        .firstOrNull { index: Int -> !SharedUtils.isUpperCaseAt(index, tail) }
                    newString = if (breakIndex == null) {
                        // Whole phrase is capitalized
                        SharedUtils.toLowerAscii(tail)
                    } else {
                        // Last character of the run will stay uppercase.
                        // For example, from "GLWClockView" to "glwClockView".
                        SharedUtils.toLowerAscii(
                            tail.substring(
                                0,
                                breakIndex - 1
                            )
                        ) + tail.substring(breakIndex - 1)
                    }
                } else {
                    // Standard case. Convert first char to lowercase.
                    newString = if ('A' <= tail[0] && tail[0] < '[') {
                        // Only ASCII 'A' to 'Z' ('[' follows 'Z') are lowered here, e.g. "Foo"
                        // becomes "foo".
                        tail[0].lowercaseChar() + tail.substring(1)
                    } else {
                        tail
                    }
                }
                // Only the decapitalizing path checks validity; the capitalized-prefix path goes
                // straight to identifier.
                if (!SymbolName.isValidIdentifier(newString)) return null // Must be a valid identifier.
            }
            return SymbolName.identifier(newString)
        }

        // Reads a system property through the SystemProperties class found by reflection and
        // returns defValue when any of the listed reflection or cast exceptions occurs. Other
        // exceptions are not caught.
        @JvmStatic
        fun getSystemProperty(propertyName: String, defValue: String?): String? {
            var value = defValue
            try {
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getDeclaredMethod("get", String::class.java, String::class.java)
                // The class object is passed as the receiver; for a static method the receiver is
                // ignored.
                value = m.invoke(c, propertyName, defValue) as String?
            } catch (e: ClassNotFoundException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            } catch (e: NoSuchMethodException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            } catch (e: IllegalAccessException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            } catch (e: IllegalArgumentException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            } catch (e: InvocationTargetException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            } catch (e: ClassCastException) {
                DebugLog.log("SystemUtils", "An exception occurred while reading: getSystemProperties:$propertyName")
            }
            return value
        }

        // Parses a Vorbis comment header: the optional type 3 preamble, a vendor string that is
        // discarded, the list of comments, and an optional framing bit. Every length is checked
        // against the remaining bytes before it is read.
        @JvmStatic
        @Throws(ParserException::class)
        fun readVorbisCommentHeader(
            headerData: ParsableByteArray,
            hasMetadataHeader: Boolean, hasFramingBit: Boolean
        ): CommentHeader {
            if (hasMetadataHeader) {
                checkVorbisHeader(3, headerData, false)
            }

            // Read and skip the vendor string.
            val vendorLength = headerData.readLittleEndianUnsignedInt().toLong()
            // The lengths are unsigned 32-bit values held as Long, so a value above Int.MAX_VALUE
            // is compared correctly and rejected before toInt() could make it negative.
            if (vendorLength > headerData.bytesLeft()) {
                throw ParserException.createForMalformedContainer(
                    "vendor string length exceeds header: $vendorLength", null)
            }
            headerData.readString(vendorLength.toInt(), Charsets.UTF_8)

            // Read comments.
            val commentListLen = headerData.readLittleEndianUnsignedInt().toLong()
            // Each comment needs at least four bytes for its length field.
            if (commentListLen > headerData.bytesLeft() / 4L) {
                throw ParserException.createForMalformedContainer(
                    "comment count exceeds header: $commentListLen", null)
            }
            // With 20 bytes left the count may be at most 5. Each comment length is checked again
            // before its read, so no read runs past the buffer.
            val comments: Array<String?> = Array(commentListLen.toInt()) { _ ->
                val commentLength = headerData.readLittleEndianUnsignedInt().toLong()
                if (commentLength > headerData.bytesLeft()) {
                    throw ParserException.createForMalformedContainer(
                        "comment length exceeds header: $commentLength", null)
                }
                val v: String? = headerData.readString(commentLength.toInt(), Charsets.UTF_8)
                v
            }

            // Only the lowest bit of the final byte matters; a clear bit is malformed.
            if (hasFramingBit && (headerData.readUnsignedByte() and 0x01) == 0) {
                throw ParserException.createForMalformedContainer("framing bit expected to be set", null)
            }

            return CommentHeader(comments)
        }

        // Inserts js followed by a closing script tag at the first of seven anchors that
        // ScriptInjector accepts, trying them in the fixed order shown; if none matches, the
        // script is prepended to the whole page.
        @JvmStatic
        fun wrapScriptInHtml(js: String?, html: String): String {
            val safeJs = "" + js + "</script>"
            ArgumentChecks.checkNotNullOrEmpty(html, "HTML is null or empty")

            val safeHtml: String
            val segments = ArrayList<IntArray>()
            run {
                // Records HTML comment ranges as [start of "<!--", start of "-->"]; an
                // unterminated comment runs to the end of the page. For "<!--a--><head>" this
                // yields one range [0, 5], and the scan resumes at 8.
                var i = 0
                while (i < html.length) {
                    val b = html.indexOf("<!--", i)
                    if (b >= 0) {
                        val e = html.indexOf("-->", b)
                        if (e >= 0) {
                            segments.add(intArrayOf(b, e))
                            i = e + 3
                            continue
                        }
                        segments.add(intArrayOf(b, html.length))
                    }
                    break
                }
            }

            val s = segments.toTypedArray()
            val sb = StringBuilder(html.length + safeJs.length + 16)
            // when evaluates its branches in order and stops at the first that returns true, so
            // later anchors are tried only after earlier ones fail.
            when {
                ScriptInjector.insertAfterMatch(html, sb, ScriptInjector.FIRST_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertBeforeMatch(html, sb, ScriptInjector.SECOND_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertAfterMatch(html, sb, ScriptInjector.THIRD_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertBeforeMatch(html, sb, ScriptInjector.FOURTH_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertAfterMatch(html, sb, ScriptInjector.FIFTH_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertBeforeMatch(html, sb, ScriptInjector.SIXTH_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                ScriptInjector.insertBeforeMatch(html, sb, ScriptInjector.SEVENTH_ANCHOR, safeJs, s) -> safeHtml = sb.toString()
                else -> safeHtml = safeJs + html
            }

            return safeHtml
        }

        // Char minus Int yields a Char, which wraps below zero to a large code, so only '0'
        // through '9' land under code 10. For example, '7' gives 7, which passes, and '/' gives
        // 65535, which fails.
        @JvmStatic
        fun isDigit(c: Char): Boolean {
            return (c - 48) < '\n'
        }

        // Checks eight UTF-16 chars packed four per long for being all ASCII digits.
        @JvmStatic
        fun isEightDigits(offset: Int, chars: CharArray): Boolean {
            // Char at offset goes in the lowest 16-bit lane and offset + 3 in the highest; chars
            // offset + 4 to offset + 7 fill second the same way. The array must hold at least
            // offset + 8 chars.
            val first = chars[offset].code.toLong() or (chars[offset + 1].code.toLong() shl 16) or
                (chars[offset + 2].code.toLong() shl 32) or (chars[offset + 3].code.toLong() shl 48)
            val secondPart = chars[offset + 4].code.toLong() or (chars[offset + 5].code.toLong() shl 16) or
                (chars[offset + 6].code.toLong() shl 32)
            val second = (chars[offset + 7].code.toLong() shl 48) or secondPart
            // One constant is added to and another subtracted from every lane of both halves. A
            // char outside the digit range carries or borrows into bits that the inverted mask
            // keeps, so any such char makes the result nonzero.
            return (((second + 19703549022044230L) or (second - 13511005043687472L) or
                ((first + 19703549022044230L) or (first - 13511005043687472L)))
                and 0x7f007f007f007fL.inv()) == 0L
        }

        // Packs the eight chars as isEightDigits does and compares both halves with one constant,
        // the same one that combineEightDigits subtracts.
        @JvmStatic
        fun isEightZeros(offset: Int, chars: CharArray): Boolean {
            val first = chars[offset].code.toLong() or (chars[offset + 1].code.toLong() shl 16) or
                (chars[offset + 2].code.toLong() shl 32) or (chars[offset + 3].code.toLong() shl 48)
            val secondPart = chars[offset + 4].code.toLong() or (chars[offset + 5].code.toLong() shl 16) or
                (chars[offset + 6].code.toLong() shl 32)
            val second = (chars[offset + 7].code.toLong() shl 48) or secondPart
            return first == 13511005043687472L && second == 13511005043687472L
        }

        // Checks a Vorbis header preamble: at least 7 bytes, the expected type byte, then the six
        // letters of "vorbis". When isOptional is true, a mismatch returns false instead of
        // throwing, and the bytes already read stay consumed.
        @JvmStatic
        @Throws(ParserException::class)
        fun checkVorbisHeader(
            expectedType: Int,
            headerData: ParsableByteArray,
            isOptional: Boolean
        ): Boolean {
            if (headerData.bytesLeft() < 7) {
                if (!isOptional) {
                    throw ParserException.createForMalformedContainer(
                        "too short header: " + headerData.bytesLeft(), null)
                }
                return false
            }
            if (headerData.readUnsignedByte() != expectedType) {
                if (!isOptional) {
                    throw ParserException.createForMalformedContainer(
                        "expected header type " + Integer.toHexString(expectedType), null)
                }
                return false
            }
            // The && chain stops at the first byte that differs, so after a failure the read
            // position may lie anywhere inside the six-byte magic.
            if (headerData.readUnsignedByte() == 'v'.code &&
                headerData.readUnsignedByte() == 'o'.code &&
                headerData.readUnsignedByte() == 'r'.code &&
                headerData.readUnsignedByte() == 'b'.code &&
                headerData.readUnsignedByte() == 'i'.code &&
                headerData.readUnsignedByte() == 's'.code
            ) {
                return true
            }
            if (!isOptional) {
                throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null)
            }
            return false
        }

        // Parses eight decimal chars of sequence from offset into an Int, or -1, using the same
        // lane layout as isEightDigits.
        @JvmStatic
        fun parseEightDigits(offset: Int, sequence: CharSequence): Int {
            val first = sequence[offset].code.toLong() or (sequence[offset + 1].code.toLong() shl 16) or
                (sequence[offset + 2].code.toLong() shl 32) or (sequence[offset + 3].code.toLong() shl 48)
            val secondPart = sequence[offset + 4].code.toLong() or (sequence[offset + 5].code.toLong() shl 16) or
                (sequence[offset + 6].code.toLong() shl 32)
            return combineEightDigits(first, (sequence[offset + 7].code.toLong() shl 48) or secondPart)
        }

        // Returns the value of eight packed digit chars, or -1 if any of them is not a digit.
        @JvmStatic
        fun combineEightDigits(first: Long, second: Long): Int {
            // The same digit-range test as isEightDigits runs on both halves before any
            // arithmetic, so a bad char never reaches the multiply.
            val firstDigits = first - 13511005043687472L
            val secondDigits = second - 13511005043687472L
            if ((((first + 19703549022044230L) or firstDigits or ((second + 19703549022044230L) or secondDigits))
                    and 0x7f007f007f007fL.inv()) != 0L) {
                return -1
            }
            // The multiply and 48-bit shift fold the four lanes of each half into one four-digit
            // number. The first half holds the leading digits, hence the factor 10000: "12345678"
            // gives 1234 * 10000 + 5678.
            return ((firstDigits * 281475406208040961L) ushr 48).toInt() * 10000 +
                ((secondDigits * 281475406208040961L) ushr 48).toInt()
        }

        // Returns the value of eight packed hex digit chars, or -1 if any of them is not a hex digit.
        @JvmStatic
        fun parseEightHexDigits(offset: Int, sequence: CharSequence): Long {
            // Unlike the decimal parsers, the char at offset goes in the highest lane here, so the
            // first char ends up as the most significant nibble.
            val first = (sequence[offset].code.toLong() shl 48) or (sequence[offset + 1].code.toLong() shl 32) or
                (sequence[offset + 2].code.toLong() shl 16) or sequence[offset + 3].code.toLong()
            val secondPart = (sequence[offset + 4].code.toLong() shl 48) or
                (sequence[offset + 5].code.toLong() shl 32) or (sequence[offset + 6].code.toLong() shl 16)
            val second = sequence[offset + 7].code.toLong() or secondPart
            // Every char must fit in a byte; any higher code returns -1 without the remaining
            // tests.
            if (((first or second) and 0xff00ff00ff00ffL.inv()) == 0L) {
                val spreadFirst = first * 65792L
                val spreadSecond = second * 65792L
                val packed = ((spreadSecond and 0xffff0000L) ushr 16) or
                    (((spreadFirst and 0xffff0000L) shl 16) or (spreadFirst and 0xffffffffffffL.inv()) or
                        ((0xffffffffffffL.inv() and spreadSecond) ushr 32))
                // lowered sets one bit in every byte so that upper- and lower-case letters go
                // through the same tests; the plain packed bytes are kept for the digit test.
                val lowered = packed or 0x2020202020202020L
                // -9187201950435737472L is 0x8080808080808080.
                val letterMask = (2242545357980376863L + lowered) and -9187201950435737472L
                // The input is accepted only if the combined test leaves the top bit set in all
                // eight bytes; otherwise -1 is returned.
                if (((((5787213827046133840L + packed) and ((packed xor 0x7f7f7f7f7f7f7f7fL) + 4195730024608447034L)) xor
                        (((0x7f7f7f7f7f7f7f7fL xor lowered) + 7451037802321897319L) and letterMask))
                        and -9187201950435737472L) == -9187201950435737472L) {
                    // letterMask marks the bytes judged to be letters, and fill widens each mark
                    // to a whole byte, so only those bytes get the extra subtraction that decimal
                    // digits skip.
                    val fill = (letterMask ushr 7) * 255L
                    val shifted = lowered - 3472328296227680304L
                    val nibbles = (shifted - (fill and 0x2727272727272727L)) or (fill.inv() and shifted)
                    val bytesPacked = (nibbles or (nibbles ushr 4)) and 0xff00ff00ff00ffL
                    val halves = bytesPacked or (bytesPacked ushr 8)
                    // The eight nibbles are gathered into 32 bits, so a valid result always lies
                    // between 0 and 0xFFFFFFFF and cannot be confused with -1.
                    return (halves and 0xffffL) or ((halves ushr 16) and 0xffff0000L)
                }
            }
            return -1L
        }

        // Applies the digit test and the fold of combineEightDigits to a single packed half,
        // returning 0 to 9999 or -1.
        @JvmStatic
        fun parseFourDigits(packed: Long): Int {
            val digits = packed - 13511005043687472L
            if ((((packed + 19703549022044230L) or digits) and 0x7f007f007f007fL.inv()) != 0L) {
                return -1
            }
            return ((digits * 281475406208040961L) ushr 48).toInt()
        }

        // Parses the chars from from up to to as decimal digits. An empty range gives 0, and any
        // non-digit gives -1.
        @JvmStatic
        fun parseDigits(sequence: CharSequence, from: Int, to: Int): Int {
            var result = 0
            var allDigits = true
            for (index in from until to) {
                val ch = sequence[index]
                // Accumulation goes on after a non-digit, with no early exit; the flag alone
                // decides whether the result is returned.
                allDigits = allDigits and isDigit(ch)
                result = StringUtil.multiplyAdd(result, 10, ch, -48)
            }
            if (allDigits) {
                return result
            }
            return -1
        }

        // Most significant byte first: 0x01020304 becomes bytes 01 02 03 04. The array needs room
        // at offset + 3.
        @JvmStatic
        fun writeIntBigEndian(offset: Int, value: Int, bytes: ByteArray) {
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = value.toByte()
        }

        // Runs callable with disk reads and writes allowed by the thread's StrictMode policy, then
        // restores the previous policy. Any throwable, from the callable or from setting the
        // policy, is logged and reported, and null is returned, so a null result may also mean the
        // callable returned null.
        @JvmStatic
        fun runWithLaxStrictMode(context: Context?, callable: Callable<*>): Any? {
            return try {
                val threadPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                            .permitDiskWrites().build()
                    )
                    callable.call()
                } finally {
                    // The finally restores the saved policy even when callable throws, so the
                    // relaxed policy never outlives the call.
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            } catch (e: Throwable) {
                Logger2.error("Unexpected exception.", e)
                Y3_2.A(context).B("StrictModeUtil.runWithLaxStrictMode", e)
                null
            }
        }

        // Unwraps the wrapper to a Context and hands e, s and a float from S1_2.F.C() to Y3_2. A
        // null wrapper throws a NullPointerException at the !!.
        @JvmStatic
        fun reportException(wrapper: IObjectWrapper?, e: Throwable?, s: String?) {
            Y3_2.A(ObjectWrapper.unwrap<Any?>(wrapper!!) as Context?).C(e, s, (S1_2.F.C() as Double).toFloat())
        }

        // The caller computes condition. The message names the operation and both operands, e.g.
        // "overflow: checkedAdd(1, 2)".
        @JvmStatic
        fun checkNoOverflow(condition: Boolean, name: String?, a: Long, b: Long) {
            if (!condition) {
                throw ArithmeticException("overflow: " + name + "(" + a + ", " + b + ")")
            }
        }

        // Null-aware equality: two nulls match by identity, and equals is called only on a
        // non-null o.
        @JvmStatic
        fun objectsEqual(o: Any?, o1: Any?): Boolean {
            return o === o1 || o != null && o == o1
        }
    }
}
