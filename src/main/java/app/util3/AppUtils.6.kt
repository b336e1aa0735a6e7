package app.util3

import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.click.ClickHelper
import app.codecrypto.CodePublicParams
import app.common.AppContext
import app.continuation.ContinuationHandle
import app.coroutine.DisposeOnDone
import app.coroutine.FailedResult
import app.coroutine.JobStates
import app.coroutine.TimedOutException
import app.coroutine.TimeoutScope
import app.crypto.Logger2
import app.descriptor.NestedTypeArguments
import app.descriptor.TypeDeclaration
import app.descriptors.DescriptorChecks
import app.functions.TwoArgFunction
import app.hashsig.HashTreePublicKey
import app.intrinsics.CoroutineSingletons
import app.io.ObjectId
import app.io.TypeReader
import app.kem.RawPublicKey
import app.lattice.CategoryPublicKey
import app.log.LogHelper
import app.merkle.EncodingBuilder
import app.merkle.LeafTreePublicKey
import app.merkle.LevelsPublicKey
import app.pkcs.PkcsIds
import app.pki.AlgorithmId
import app.pki.KeyInfo
import app.pkiutil.AlgorithmLookup
import crypto.cert.extensions.CompactParams
import crypto.cert.extensions.ExtendedKeyAlgorithmInfo
import crypto.cert.extensions.KeyAlgorithmInfo
import app.pqc.MultiTreeKeyAlgorithmInfo
import app.pqc.MultiTreePublicKeyData
import crypto.cert.extensions.OidRegistry
import app.pqc.TreePublicKeyData
import app.proto.ByteSequence
import app.proto.ProtocolDecodeException
import app.serial.KSerializer
import app.serial.SerializationException
import app.serializers.ArraySerializer
import app.serializers.CountdownPagerAdapter
import app.serializers.HashMapSerializer
import app.serializers.HashSetSerializer
import app.serializers.LinkedSetSerializer
import app.serializers.ListSerializer
import app.serializers.PairSerializer
import app.serializers.TafseerReadListener
import app.serializers.TripleSerializer
import app.tree.ChainPublicKey
import app.tree.HashScheme
import app.tree.MultiTreePublicParams
import app.tree.TreeAddress
import app.tree.TreeAddressBuilder
import app.tree.TreeNode
import app.tree.TreePublicParams
import app.tuples.ValuePair
import app.typecheck.ErrorClassCheck
import app.types.SimpleType
import app.util4.ClassDescriptor
import app.util4.KType
import java.io.IOException
import java.math.RoundingMode
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import time.TimeZones

object AppUtils {

    /**
     * Divides [dividend] by [divisor], rounding the quotient as [mode] says.
     */
    @JvmStatic
    fun divide(dividend: Int, divisor: Int, mode: RoundingMode): Int {
        if (divisor == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Int division truncates toward zero, and the remainder keeps the dividend's sign. For -7
        // / 2 that gives quotient -3 and remainder -1. Int.MIN_VALUE / -1 wraps to Int.MIN_VALUE
        // with remainder 0 and is returned as is.
        var quotient = dividend / divisor
        val remainder = dividend - divisor * quotient
        if (remainder != 0) {
            // 1 if the exact quotient is positive, -1 if it is negative
            val signum = (dividend xor divisor) shr 31 or 1
            // Each branch decides whether to step the quotient one unit away from zero. FLOOR only
            // steps negative quotients and CEILING only positive ones. All eight RoundingMode
            // values have a branch.
            val increment = when (mode) {
                RoundingMode.UNNECESSARY ->
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")

                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // compares the remainder with the rest of the divisor
                    val halfComparison = absRemainder - (Math.abs(divisor) - absRemainder)
                    // Zero means the remainder is exactly half the divisor. For 7 / 2 with
                    // HALF_EVEN, quotient 3 is odd, so it becomes 4; for 5 / 2 the quotient 2
                    // stays. A positive value means more than half, so it rounds away from zero.
                    if (halfComparison == 0) {
                        mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN && (quotient and 1) != 0)
                    } else {
                        halfComparison > 0
                    }
                }

                else -> throw AssertionError()
            }
            if (increment) {
                // signum is -1 for a negative exact quotient, so this moves away from zero.
                // divide(-7, 2, FLOOR) turns -3 into -4.
                quotient += signum
            }
        }
        return quotient
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toKeyInfo(keyParams: Logger2?): KeyInfo {
        // A null or unlisted type reaches the else branch and throws IOException.
        return when (keyParams) {
            is CategoryPublicKey -> {
                val oakKey = keyParams
                val hss: AlgorithmId = AlgorithmLookup.categoryAlgorithm(oakKey.category)
                val pn = AppContext.cloneBytes(oakKey.publicData)
                KeyInfo(hss, pn)
            }

            is HashTreePublicKey -> {
                val dilithiumKey = keyParams
                val keyOid: ObjectId = OidRegistry.hashTree
                val paramSetOid: AlgorithmId = AlgorithmLookup.treeAlgorithm(dilithiumKey.treeDigest)
                val algIdentifier =
                    AlgorithmId(keyOid, KeyAlgorithmInfo(paramSetOid))
                val pn = AppContext.cloneBytes(dilithiumKey.keyData)
                KeyInfo(algIdentifier, pn)
            }

            is RawPublicKey -> {
                val sphincsPlusKey = keyParams
                val algIdentifier =
                    AlgorithmId(OidRegistry.rawKey)
                val pn = AppContext.cloneBytes(sphincsPlusKey.data)
                KeyInfo(algIdentifier, pn)
            }

            is LeafTreePublicKey -> {
                val saberKey = keyParams
                val w = EncodingBuilder()
                // A single-level key is written with a level count of 1, the same layout
                // LevelsPublicKey uses with its own count.
                w.putInt(1)
                w.put(saberKey)
                val octets = w.output.toByteArray()
                val algid = AlgorithmId(PkcsIds.hashSignature)
                KeyInfo(algid, TypeReader(octets))
            }

            is LevelsPublicKey -> {
                val saberKey = keyParams
                val w = EncodingBuilder()
                w.putInt(saberKey.levels)
                w.put(saberKey.topKey)
                val octets = w.output.toByteArray()
                val algid =
                    AlgorithmId(PkcsIds.hashSignature)
                KeyInfo(
                    algid,
                    TypeReader(octets)
                )
            }

            is TreePublicParams -> {
                val frodoKey = keyParams
                val t = copyBytes(frodoKey.seed)
                val s = copyBytes(frodoKey.root)
                val enc = keyParams.getEncoded()
                // An encoding longer than seed plus root holds more than those two fields. It is
                // wrapped whole under VendorIds.tree instead of the parameter form.
                if (enc.size > t.size + s.size) {
                    val algId = AlgorithmId(VendorIds.tree)
                    return KeyInfo(algId, TypeReader(enc))
                }
                val p: ObjectId = OidRegistry.tree

                val ps = keyParams.parameters

                val paramsSet = AlgorithmLookup.digestAlgorithm(frodoKey.treeDigest)

                val frodoParameters =
                    ExtendedKeyAlgorithmInfo(ps.height, paramsSet)
                val algid = AlgorithmId(p, frodoParameters)

                val pn = TreePublicKeyData(t, s)
                return KeyInfo(algid, pn)
            }

            is MultiTreePublicParams -> {
                val kyberKey = keyParams
                val t = copyBytes(kyberKey.seed)
                val s = copyBytes(kyberKey.root)
                val enc = kyberKey.encoded()
                // Same rule as the single-tree case, using VendorIds.multiTree.
                if (enc.size > t.size + s.size) {
                    val algId = AlgorithmId(VendorIds.multiTree)
                    return KeyInfo(algId, TypeReader(enc))
                }

                val oID: ObjectId = OidRegistry.multiTree

                val kps = kyberKey.parameters

                val kyberParameters = MultiTreeKeyAlgorithmInfo(
                    kps.height,
                    kps.layers,
                    AlgorithmLookup.digestAlgorithm(kyberKey.treeDigest)
                )
                val algid = AlgorithmId(oID, kyberParameters)

                val t2 = copyBytes(kyberKey.seed)
                val s2 = copyBytes(kyberKey.root)
                val pn = MultiTreePublicKeyData(t2, s2)
                return KeyInfo(algid, pn)
            }

            is CodePublicParams -> {
                val ntruKey = keyParams
                val params = CompactParams(
                    ntruKey.n,
                    ntruKey.t,
                    ntruKey.matrix,
                    AlgorithmLookup.messageDigestAlgorithm(ntruKey.digest)
                )
                val p: ObjectId = OidRegistry.code
                val algid = AlgorithmId(p)
                // Here the parameters stand in the key-data position, and the AlgorithmId carries
                // only the OID.
                return KeyInfo(algid, params)
            }

            else -> {
                throw IOException("key parameters not recognized")
            }
        }
    }


    @JvmStatic
    fun buildUserAgent(): String {
        // OS and version
        var os = System.getProperty("os.name").lowercase(Locale.getDefault())
        if (os.indexOf("win") >= 0) {
            os = "Windows NT"
        } else if (os.contains("mac") || os.contains("darwin")) {
            os = "macOS"
        } else if (os.contains("linux")) {
            os = "Linux"
        }

        // Java runtime and version
        val runtime = System.getProperty("java.version")
        val vendor = System.getProperty("java.vendor")

        // The first two arguments fill the name/version pair. The next five fill the parenthesised
        // list in order.
        val userAgent = StringBuilder()
        // Product info
        userAgent.append(
            String.format(
                "%s/%s (%s; %s; %s; %s; %s)",
                "Microsoft SignalR", "5.0", "5.0.4",
                if (!os.isEmpty()) os else "Unknown OS",
                "Java",
                if (!runtime.isEmpty()) runtime else "Unknown Runtime Version",
                if (!vendor.isEmpty()) vendor else "Unknown Vendor"
            )
        )
        return userAgent.toString()
    }

    /**
     * Parses an HTTP date
     *
     * @param dateStr The string to parse
     * @return The time, in milliseconds, from the date
     */
    @JvmStatic
    fun parseHttpDate(dateStr: String?): Long {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. Locale.US keeps day and month names English on any device.
        return try {
            // Create RFC2616 date format
            val serverFmt = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            serverFmt.timeZone = TimeZones.timeZoneOf("GMT")
            serverFmt.parse(dateStr).time
        } catch (e: ParseException) {
            // Every unparsable input returns 0. "0" and "-1" are only logged through C instead of
            // D.
            if ("0" != dateStr && "-1" != dateStr) {
                com.google.android.gms.internal.ads.I0_2.D("Unable to parse dateStr: %s, falling back to 0", dateStr)
            } else {
                com.google.android.gms.internal.ads.I0_2.C("Unable to parse dateStr: %s, falling back to 0", dateStr)
            }
            0L
        }
    }

    /**
     * Reduces the chain values of [array] to a single node by hashing
     * neighbouring nodes level by level.
     */
    @JvmStatic
    fun buildTree(comparator: HashScheme, array: ChainPublicKey, objects: TreeAddress): TreeNode {
        // The node count comes from the scheme's params.length, not from the chain array, so
        // chains needs at least that many entries.
        var curr_nc: Int = comparator.params.length
        val sources: Array<ByteArray> = deepCopy(array.chains)
        val nodes = Array(sources.size) { TreeNode(0, sources[it]) }
        var builder = TreeAddressBuilder()
        builder.layer = objects.layer
        builder.tree = objects.tree
        builder.subtree = objects.subtree
        builder.height = 0
        builder.index = objects.index
        builder.keyAndMask = objects.keyAndMask
        while (true) {
            var params = TreeAddress(builder)
            // A count of 1 or less ends the loop, so a single chain is returned unmerged.
            if (curr_nc <= 1) {
                return nodes[0]
            }
            val half = Math.floor((curr_nc / 2).toDouble()).toInt()
            for (i in 0..<half) {
                val next = TreeAddressBuilder()
                next.layer = params.layer
                next.tree = params.tree
                next.subtree = params.subtree
                next.height = params.height
                next.index = i
                next.keyAndMask = params.keyAndMask
                params = TreeAddress(next)
                // Pairs are merged in place. Slot i is written only after slots 2i and 2i+1 were
                // read, and those are never below i, so no unread node is overwritten.
                nodes[i] = mergeTreeNodes(comparator, nodes[2 * i], nodes[2 * i + 1], params)
            }
            // an odd last node is carried up to the next level unchanged
            if (curr_nc % 2 == 1) {
                nodes[half] = nodes[curr_nc - 1]
            }
            // With 5 nodes, the levels run 5, then 3 (two pairs plus the carried node), then 2,
            // then 1, and nodes[0] is returned.
            curr_nc = Math.ceil(curr_nc / 2.0).toInt()
            builder = TreeAddressBuilder()
            builder.layer = params.layer
            builder.tree = params.tree
            builder.subtree = params.subtree
            builder.height = params.height + 1
            builder.index = params.index
            builder.keyAndMask = params.keyAndMask
        }
    }

    @JvmStatic
    fun getHostFromUrl(url: String?): String? {
        // A null or empty url is returned unchanged. A non-http(s) url or a malformed one gives
        // "".
        if (TextUtils.isEmpty(url)) {
            LogHelper.log("url is null")
            return url
        }
        return try {
            if (!URLUtil.isNetworkUrl(url)) {
                LogHelper.logWithTag(
                    "UriUtil",
                    "url don't starts with http or https"
                )
                return ""
            }
            val realUrl = url!!.replace("[\\\\#]".toRegex(), "/")
            val uri = URL(realUrl)
            uri.host
        } catch (e: MalformedURLException) {
            LogHelper.logWithTag("UriUtil", "getHostByURI error  MalformedURLException : " + e.message)
            ""
        }
    }

    /**
     * Public and static method to get gsf android ID.
     */
    @JvmStatic
    fun getGsfAndroidId(resolver: ContentResolver): String {
        val query = resolver
            .query(
                Uri.parse("content://com.google.android.gsf.gservices"),
                null,
                null,
                arrayOf("android_id"),
                null
            )
        // No row, or fewer than two columns, gives "".
        if (query == null || !query.moveToFirst() || query.columnCount < 2) {
            return ""
        }
        // Column 1 is round-tripped through Long, so "0123" comes back as "123". A non-numeric
        // value throws NumberFormatException.
        val l = query.getString(1).toLong()
        val string = l.toString()
        query.close()
        return string
    }

    @JvmStatic
    fun findViewByIdRecursive(baseView: View?, id: Int): View? {
        if (baseView is ViewGroup) {
            val viewGroup = baseView
            // Only the children's subtrees are searched, never baseView itself. A null or
            // non-ViewGroup view gives null.
            for (i in 0..<viewGroup.childCount) {
                val v = viewGroup.getChildAt(i).findViewById<View>(id)
                if (v != null) return v
            }
        }

        return null
    }

    @JvmStatic
    fun buildTypeArguments(
        kotlinType: SimpleType,
        descriptor: TypeDeclaration?,
        index: Int
    ): NestedTypeArguments? {
        // A null or error descriptor ends the recursion, as does a containing declaration that is
        // not a TypeDeclaration.
        if (descriptor == null || ErrorClassCheck.isError(descriptor)) {
            return null
        }
        val endIndex = index + descriptor.declaredTypeParameters().size
        // Arguments are listed innermost declaration first. For Outer<A>.Inner<B, C> the list is
        // [B, C, A]: Inner takes 0..2 and the recursion gives Outer 2..3.
        return if (descriptor.isInner()) {
            // the remaining arguments belong to the enclosing declaration
            val arguments = kotlinType.arguments().subList(index, endIndex)
            val subDescriptor = descriptor.containingDeclaration() as? TypeDeclaration
            NestedTypeArguments(
                descriptor,
                arguments,
                buildTypeArguments(kotlinType, subDescriptor, endIndex)
            )
        } else {
            // A declaration that is not inner takes every remaining argument, so a count mismatch
            // is checked here, not by subList.
            if (endIndex != kotlinType.arguments().size) {
                DescriptorChecks.verifyDescriptor(descriptor)
            }
            NestedTypeArguments(descriptor, kotlinType.arguments().subList(index, kotlinType.arguments().size), null)
        }
    }

    /**
     * Converts a sequence of bytes to an escaped literal string.
     *
     *
     * Each byte is converted to an escape sequence if it is not a printable ASCII
     * character, or the escaped ASCII is mapped to a named character, such as
     * backslash or the newline character. Other bytes are written as octal escapes.
     *
     * @param buf the byte buffer.
     * @return the escaped literal
     */
    @JvmStatic
    fun escapeJavaString(buf: ByteSequence): String {
        val builder = StringBuilder(buf.size())
        for (i in 0..<buf.size()) {
            // The builder is sized for one char per byte; escapes only make the output grow.
            val b = buf.byteAt(i).toInt()
            when (b) {
                '"'.code -> {
                    builder.append('\\')
                    builder.append('"')
                }

                '\''.code -> {
                    builder.append('\\')
                    builder.append('\'')
                }

                '\\'.code -> {
                    builder.append('\\')
                    builder.append('\\')
                }

                0x07 -> {
                    builder.append('\\')
                    builder.append('a')
                }

                0x08 -> {
                    builder.append('\\')
                    builder.append('b')
                }

                '\t'.code -> {
                    builder.append('\\')
                    builder.append('t')
                }

                '\n'.code -> {
                    builder.append('\\')
                    builder.append('n')
                }

                '\u000b'.code -> {
                    builder.append('\\')
                    builder.append('v')
                }

                '\u000c'.code -> {
                    builder.append('\\')
                    builder.append('f')
                }

                '\r'.code -> {
                    builder.append('\\')
                    builder.append('r')
                }

                else -> if (b >= ' '.code && b <= '~'.code) builder.append(b.toChar()) else {
                    builder.append('\\')
                    // byteAt is sign-extended, so bytes from 0x80 up arrive negative and always
                    // land here. Masking each digit to two or three bits keeps three octal digits
                    // for 0 to 255. -1 becomes \377 and 0x00 becomes \000.
                    builder.append(('0'.code + ((b ushr 6) and 0x3)).toChar())
                    builder.append(('0'.code + ((b ushr 3) and 0x7)).toChar())
                    builder.append(('0'.code + (b and 0x7)).toChar())
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun createSerializer(descriptor: ClassDescriptor, typeArgs: List<*>, serializers: ArrayList<*>): KSerializer<*>? {
        val reflection = kotlin.jvm.internal.I_2.A
        var serializer: KSerializer<*>?
        when {
            // Order matters. HashSet and HashMap are matched before Set and Map, so they get their
            // own serializers. Arrays are tested only after every collection type.
            ClickHelper.matches(descriptor, reflection.B(Collection::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(List::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(List::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(ArrayList::class.java))
                -> {
                serializer = ListSerializer(serializers[0] as KSerializer<*>)
            }

            ClickHelper.matches(descriptor, reflection.B(HashSet::class.java)) -> {
                serializer = HashSetSerializer(serializers[0] as KSerializer<*>)
            }

            ClickHelper.matches(descriptor, reflection.B(Set::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(Set::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(LinkedHashSet::class.java))
                -> {
                serializer = LinkedSetSerializer(serializers[0] as KSerializer<*>)
            }

            ClickHelper.matches(descriptor, reflection.B(HashMap::class.java)) -> {
                serializer = HashMapSerializer(
                    serializers[0] as KSerializer<*>,
                    serializers[1] as KSerializer<*>
                )
            }

            ClickHelper.matches(descriptor, reflection.B(Map::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(Map::class.java)) ||
                    ClickHelper.matches(descriptor, reflection.B(LinkedHashMap::class.java))
                -> {
                serializer = TafseerReadListener(
                    serializers[0] as KSerializer<*>,
                    serializers[1] as KSerializer<*>
                )
            }

            ClickHelper.matches(descriptor, reflection.B(Map.Entry::class.java)) -> {
                serializer = CountdownPagerAdapter(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>
                )
            }

            ClickHelper.matches(descriptor, reflection.B(ValuePair::class.java)) -> {
                serializer = PairSerializer(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>
                )
            }

            ClickHelper.matches(descriptor, reflection.B(Triple::class.java)) -> {
                serializer = TripleSerializer(
                    serializers.get(0) as KSerializer<*>,
                    serializers.get(1) as KSerializer<*>,
                    serializers.get(2) as KSerializer<*>
                )
            }

            (descriptor as kotlin.jvm.internal.U_2).B().isArray -> {
                // The array element class comes from the first type argument, and its serializer
                // from serializers[0].
                val eType = typeArgs[0] as KType
                val argType = eType.classifier() as ClassDescriptor
                serializer = ArraySerializer(argType, serializers[0] as KSerializer<*>)
            }

            else -> serializer = null
        }
        // Any descriptor not matched above is looked up with all given serializers passed as
        // varargs.
        if (serializer == null) {
            val args = serializers.toArray(arrayOfNulls<KSerializer<*>>(0))
            serializer = ArrayComparator.lookupSerializer(descriptor, *args)
        }
        return serializer
    }

    @JvmStatic
    fun throwSerializerNotFound(klass: ClassDescriptor, baseClassDiscriminator: String?): Nothing {
        val messageSuffix = "in the scope of '" + klass.simpleName() + "'"
        throw SerializationException(
            if (baseClassDiscriminator == null)
                "Class discriminator was missing and no default polymorphic serializers were registered " + messageSuffix
            else
                "Class '$baseClassDiscriminator' is not registered for polymorphic serialization $messageSuffix.\nMark the base class as 'sealed' or register the serializer explicitly."
        )
    }

    /**
     * Writes two chars, so buf needs room at both i and i + 1.
     */
    @JvmStatic
    @Throws(ProtocolDecodeException::class)
    fun decodeUtf8FourBytes(
        b0: Byte,
        b1: Byte,
        b2: Byte,
        b3: Byte,
        buf: CharArray,
        i: Int
    ) {

        // Together these checks accept exactly the code points 0x10000 to 0x10FFFF. b1 + 0x70 is 0
        // to 47 only for b1 0x90 to 0xBF. The low bits of b0, shifted to the top, add 1 at bit 30
        // for 0xF4 and more for higher leads. For 0xF0, b1 0x80 to 0x8F goes negative (overlong
        // form). For 0xF4, b1 0x90 and up reaches 1 (above 0x10FFFF). Lead bytes 0xF5 and higher
        // always fail.
        if (isContinuationLead(b1) ||
            ((b1 + 0x70 + (b0.toInt() shl 28)) shr 30) != 0 ||  // Check that b0 and b1 form a valid four-byte lead.
            isContinuationLead(b2) ||  // Check that b2 is not a continuation lead.
            isContinuationLead(b3)
        ) {  // Check that b3 is not a continuation lead.
            throw ProtocolDecodeException.invalidUtf8()
        }
        // 0xD7C0 is 0xD800 minus (0x10000 ushr 10), which folds the 0x10000 offset into the high
        // surrogate. For U+1F600, 0xD7C0 + 0x7D gives 0xD83D and 0xDC00 + 0x200 gives 0xDE00.
        val codePoint = (((b0.toInt() and 0x07) shl 18)
                or ((b1.toInt() and 0x3F) shl 12)
                or ((b2.toInt() and 0x3F) shl 6)
                or (b3.toInt() and 0x3F))
        // Encode as surrogate pair.
        buf[i] = ((0xD7C0) + (codePoint ushr 10)).toChar()
        buf[i + 1] = (0xDC00 + (codePoint and 0x03FF)).toChar()
    }

    /**
     * Returns a human-readable name of the security category.
     *
     * @param securityCategory
     * the security category.
     * @return the name.
     */
    @JvmStatic
    fun getSecurityCategoryName(securityCategory: Int): String {
        // Only 5 and 6 are known; any other value throws.
        when (securityCategory) {
            5 -> return "qTESLA-p-I"
            6 -> return "qTESLA-p-III"
            else -> throw IllegalArgumentException("unknown security category: " + securityCategory)
        }
    }

    /**
     * Runs the given [block] under a timeout of [timeMillis] and returns its result,
     * or the suspension marker when the block suspended.
     */
    @JvmStatic
    fun runWithTimeout(
        timeMillis: Long,
        block: TwoArgFunction,
        continuation: ContinuationHandle
    ): Any? {
        // A non-positive time throws before the block runs, and no scope is attached to the
        // exception.
        if (timeMillis <= 0L) throw TimedOutException(
            "Timed out immediately",
            null as TimeoutScope?
        )
        val coroutine = TimeoutScope(
            timeMillis,
            continuation
        )
        val disposeOnCompletion = AppContext.delayOf(coroutine.continuation.getContext()).scheduleTimeout(
            coroutine.timeMillis,
            coroutine,
            coroutine.context
        )
        coroutine.registerDisposal(DisposeOnDone(disposeOnCompletion))
        // A throw from the block becomes a FailedResult so it takes the same completion path as a
        // returned value.
        var result: Any? = try {
            block.invoke(coroutine, coroutine)
        } catch (e: Throwable) {
            FailedResult(e, false)
        }
        var returned: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        // A suspended block is left to finish through the continuation, and the marker is returned
        // to the caller.
        if (result !== returned) {
            val state = coroutine.completeWith(result)
            // While children are still running, the suspension marker is returned.
            if (state !== JobStates.WAITING_CHILDREN) {
                if (state is FailedResult) {
                    val cause = state.cause
                    // only a timeout raised by this scope is swallowed
                    if (cause !is TimedOutException || cause.scope !== coroutine) {
                        throw cause
                    }
                    // When the scope timed out but the block itself threw, the block's exception
                    // wins. A normal block value is returned instead.
                    if (result is FailedResult) {
                        throw result.cause
                    }
                } else {
                    result = JobStates.unbox(state)
                }
                returned = result
            }
        }
        return returned
    }

    @JvmStatic
    fun checkIndex(
        index: Int,
        size: Int
    ) {
        // A negative index is reported first. An index at or past a negative size throws
        // IllegalArgumentException, not IndexOutOfBoundsException. checkIndex(3, 3) reports "index
        // (3) must be less than size (3)".
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(
                if (index < 0) ArrayComparator.format(
                    "%s (%s) must not be negative",
                    *arrayOf<Any?>("index", index)
                ) else if (size >= 0) ArrayComparator.format(
                    "%s (%s) must be less than size (%s)",
                    *arrayOf<Any?>("index", index, size)
                ) else throw java.lang.IllegalArgumentException(
                    "negative size: " + size
                )
            )
        }
    }
}
