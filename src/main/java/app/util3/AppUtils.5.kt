package app.util3

import Dh.x_2
import E0.a0_2
import E0.b0
import Q0.g_2
import app.assistant.AssistantFragment
import app.backup.AutoShutdownExecutorService
import app.backup.NamedThreadFactory
import app.backup.TracingThreadPoolExecutor
import app.text.StringUtil
import android.net.Uri
import com.draverio.ezanvakti.EzanVaktiApplication
import r3.F0_2
import r3.f_2
import r3.s_2
import time.TimeUtil
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// Static helpers: prayer-time placeholder substitution, byte conversions,
// data spec builders and key encoding.
abstract class AppUtils {

    companion object {
        @JvmStatic
        fun countVarintBytes(value: Long): Int {
            var n = value
            var count = 0
            do {
                count++
                n = n shr 7
            } while (n != 0L)
            return count
        }

        @JvmStatic
        fun newNamedExecutor(name: String): AutoShutdownExecutorService {
            // A blank name, including one made only of whitespace or control characters, is
            // rejected with a NullPointerException rather than an IllegalArgumentException.
            if (name.trim { it <= ' ' }.isEmpty()) {
                throw NullPointerException("ThreadName is empty")
            }
            val factory = NamedThreadFactory(name)
            // With one thread and an unbounded queue, tasks run one at a time in submission order
            // and submission never blocks.
            val poolExecutor = TracingThreadPoolExecutor(
                1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory
            )
            // Lets the single thread end after 60 seconds idle, so an unused executor holds no
            // thread.
            poolExecutor.allowCoreThreadTimeOut(true)
            return AutoShutdownExecutorService(poolExecutor)
        }

        @JvmStatic
        fun bytesToLong(byteCount: Int, bytes: ByteArray?): Long {
            if (bytes == null) {
                throw NullPointerException("in == null")
            }
            var num = 0L
            for (i in 0 until byteCount) {
                num = num shl 8
                // The mask stops a negative byte from sign-extending over the bits already
                // collected.
                num = num or (bytes[i].toLong() and 0xff)
            }
            return num
        }

        @JvmStatic
        fun replacePrayerPlaceholders(text: String, assistantFragment: AssistantFragment): String {
            var text = text
            val ezanVaktiApplicationContext =
                assistantFragment.hostActivity().applicationContext as EzanVaktiApplication

            val prayerTimes = ezanVaktiApplicationContext.prayerTimes
            val todayTimes = prayerTimes.today
            // Tomorrow's times are looked up for a date exactly 24 hours after today's
            // lastLocation.
            val tomorrowTimes = prayerTimes.getPrayerTimes(Date(todayTimes.lastLocation.time + 86400000L))
            val futureTomorrowTimes = prayerTimes.tomorrow
            val futureTime = futureTomorrowTimes.lastLocation

            val sharedPreferences = assistantFragment.prefs
            // With is24 off, the pattern is 12-hour without an AM/PM marker.
            val simpleDateFormat: DateFormat = if (!sharedPreferences.getBoolean("is24", true)) {
                SimpleDateFormat("hh:mm")
            } else {
                SimpleDateFormat("HH:mm")
            }

            // Each placeholder is looked up only when present, so unused prayer data is never
            // read, and every occurrence is replaced.
            if (text.contains("{/sehir/adi}")) {
                text = text.replace("{/sehir/adi}", prayerTimes.city.name)
            }

            if (text.contains("{/vakit/imsak}")) {
                text = text.replace("{/vakit/imsak}", simpleDateFormat.format(todayTimes.lastLocation))
            }
            if (text.contains("{/vakit/sabah}")) {
                text = text.replace(
                    "{/vakit/sabah}",
                    simpleDateFormat.format(
                        if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                            todayTimes.lastLocation
                        } else {
                            Date(todayTimes.lastCity.time - 3600000L)
                        }
                    )
                )
            }
            if (text.contains("{/vakit/gunes}")) {
                text = text.replace("{/vakit/gunes}", simpleDateFormat.format(todayTimes.lastCity))
            }
            if (text.contains("{/vakit/ogle}")) {
                text = text.replace("{/vakit/ogle}", simpleDateFormat.format(todayTimes.lastMethod))
            }
            // cuma shares the ogle time and iftar shares the aksam time.
            if (text.contains("{/vakit/cuma}")) {
                text = text.replace("{/vakit/cuma}", simpleDateFormat.format(todayTimes.lastMethod))
            }
            if (text.contains("{/vakit/ikindi}")) {
                text = text.replace("{/vakit/ikindi}", simpleDateFormat.format(todayTimes.lastDistance))
            }
            if (text.contains("{/vakit/aksam}")) {
                text = text.replace("{/vakit/aksam}", simpleDateFormat.format(todayTimes.lastPrefs))
            }
            if (text.contains("{/vakit/iftar}")) {
                text = text.replace("{/vakit/iftar}", simpleDateFormat.format(todayTimes.lastPrefs))
            }
            if (text.contains("{/vakit/yatsi}")) {
                text = text.replace("{/vakit/yatsi}", simpleDateFormat.format(todayTimes.lastAlarm))
            }
            if (text.contains("{/vakit/kalan/iftar}")) {
                val timeUntil = StringUtil.millisUntil(todayTimes.lastPrefs.time)
                text = text.replace(
                    "{/vakit/kalan/iftar}",
                    if (timeUntil >= 0) {
                        formatDuration(timeUntil)
                    } else {
                        "İftar vakti ${formatDuration(timeUntil)} önce geçti."
                    }
                )
            }

            if (text.contains("{/vakit/kalan/sahur}")) {
                text = text.replace(
                    "{/vakit/kalan/sahur}",
                    if (TimeUtil.currentTimeMillis() >= todayTimes.lastPrefs.time) {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastLocation.time)
                        if (timeUntil < 0) {
                            "Bugün sahur vakti ${formatDuration(timeUntil)} önce geçti. Yarın imsak vaktine ${formatDuration(futureTime.time - Date().time)} var."
                        } else {
                            formatDuration(timeUntil)
                        }
                    } else {
                        formatDuration(StringUtil.millisUntil(futureTime.time))
                    }
                )
            }

            if (text.contains("{/vakit/sonraki/adi}")) {
                text = text.replace("{/vakit/sonraki/adi}", prayerTimes.getNextPrayer().name)
            }
            if (text.contains("{/vakit/kalan/sonraki}")) {
                text = text.replace(
                    "{/vakit/kalan/sonraki}",
                    formatDuration(prayerTimes.getNextPrayer().date.time - Date().time)
                )
            }
            if (text.contains("{/vakit/kalan/imsak}")) {
                text = text.replace(
                    "{/vakit/kalan/imsak}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastCity.time) {
                        formatDuration(StringUtil.millisUntil(tomorrowTimes.lastLocation.time))
                    } else {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastLocation.time)
                        if (timeUntil < 0) "Imsak vakti ${formatDuration(timeUntil)} önce oldu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/sabah}")) {
                text = text.replace(
                    "{/vakit/kalan/sabah}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastCity.time) {
                        formatDuration(
                            StringUtil.millisUntil(
                                if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                                    tomorrowTimes.lastLocation.time - TimeUtil.currentTimeMillis()
                                } else {
                                    tomorrowTimes.lastCity.time - 3600000L
                                }
                            )
                        )
                    } else {
                        val timeUntil = StringUtil.millisUntil(
                            if (sharedPreferences.getBoolean("isimsakvaktinde", false)) {
                                todayTimes.lastLocation.time - TimeUtil.currentTimeMillis()
                            } else {
                                todayTimes.lastCity.time - 3600000L
                            }
                        )
                        if (timeUntil < 0) "Sabah vakti ${formatDuration(timeUntil)} önce oldu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/gunes}")) {
                text = text.replace(
                    "{/vakit/kalan/gunes}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastMethod.time) {
                        formatDuration(StringUtil.millisUntil(tomorrowTimes.lastCity.time))
                    } else {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastCity.time)
                        if (timeUntil < 0) "Güneş ${formatDuration(timeUntil)} önce doğdu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/ogle}")) {
                text = text.replace(
                    "{/vakit/kalan/ogle}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastDistance.time) {
                        formatDuration(StringUtil.millisUntil(tomorrowTimes.lastMethod.time))
                    } else {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastMethod.time)
                        if (timeUntil < 0) "Öğle ezanı ${formatDuration(timeUntil)} önce okundu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/ikindi}")) {
                text = text.replace(
                    "{/vakit/kalan/ikindi}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastPrefs.time) {
                        formatDuration(StringUtil.millisUntil(tomorrowTimes.lastDistance.time))
                    } else {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastDistance.time)
                        if (timeUntil < 0) "İkindi ezanı ${formatDuration(timeUntil)} önce okundu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/aksam}")) {
                text = text.replace(
                    "{/vakit/kalan/aksam}",
                    if (TimeUtil.currentTimeMillis() > todayTimes.lastAlarm.time) {
                        formatDuration(StringUtil.millisUntil(tomorrowTimes.lastPrefs.time))
                    } else {
                        val timeUntil = StringUtil.millisUntil(todayTimes.lastPrefs.time)
                        if (timeUntil < 0) "Akşam ezanı ${formatDuration(timeUntil)} önce okundu"
                        else formatDuration(timeUntil)
                    }
                )
            }
            if (text.contains("{/vakit/kalan/yatsi}")) {
                val timeUntil = StringUtil.millisUntil(todayTimes.lastAlarm.time)
                text = text.replace(
                    "{/vakit/kalan/yatsi}",
                    if (timeUntil >= 0) formatDuration(timeUntil)
                    else "Yatsı ezanı ${formatDuration(timeUntil)} önce okundu"
                )
            }
            return text
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readEndOfCentralDirectory(
            apkFile: Dd.Q_2,
            maxCommentSize: Int
        ): Dd.U_2? {
            // 65535 is the largest value the 16-bit ZIP comment-length field can hold.
            require(maxCommentSize in 0..65535) { "maxCommentSize: $maxCommentSize" }
            val fileLength = apkFile.A()
            // 22 bytes is the smallest end-of-central-directory record, which is one with an empty
            // comment.
            if (fileLength < 22) {
                return null
            }
            // Only the file tail that could hold the record plus its comment is read. Example: a
            // 1000-byte file with maxCommentSize 65535 reads all 1000 bytes from offset 0.
            val lengthDiff = minOf(maxCommentSize.toLong(), fileLength - 22).toInt()
            val bufferLen = lengthDiff + 22
            val bufferOffset = fileLength - bufferLen
            val byteBuffer = apkFile.B(bufferLen, bufferOffset).apply {
                order(ByteOrder.LITTLE_ENDIAN)
                requireLittleEndian(this)
            }
            // Scan backwards for the end of central directory record whose comment length fits
            val eocdOffset = byteBuffer.let { buffer ->
                val bufferSize = buffer.capacity()
                if (bufferSize < 22) {
                    return@let -1
                }
                // Never checks more than 65535 positions, which is the largest comment length.
                val maxCommentStartIndex = minOf(bufferSize - 22, 65535)
                // i is the comment length implied by the candidate's position. Scanning from 0
                // finds the record nearest the end first.
                for (i in 0..maxCommentStartIndex) {
                    val candidateIndex = bufferSize - 22 - i
                    val headerSignature = buffer.getInt(candidateIndex)
                    if (headerSignature == 0x06054b50) {
                        val commentLength = buffer.getShort(candidateIndex + 20).toInt() and 0xFFFF
                        // A candidate is accepted only if its comment ends exactly at the file
                        // end. This rejects signature bytes that appear inside a comment.
                        if (commentLength == i) {
                            return@let candidateIndex
                        }
                    }
                }
                -1
            }
            if (eocdOffset == -1) {
                return null
            }
            (byteBuffer as Buffer).position(eocdOffset)
            // Calling position through Buffer links to the method found on every Java runtime.
            // slice() resets the byte order to big-endian, which is why little-endian is set
            // again.
            val slicedBuffer = byteBuffer.slice()
            slicedBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // The offset is absolute within the file, not relative to the buffer that was read.
            return Dd.U_2(
                slicedBuffer,
                bufferOffset + eocdOffset
            )
        }

        @JvmStatic
        fun isSynthesizedEnum(descriptor: F0_2): Boolean {
            // True only for a SYNTHESIZED descriptor whose container is an enum class.
            if (descriptor.f() == f_2.SYNTHESIZED) {
                val containingDeclaration = descriptor.b_5()
                if (descriptors.I_2.B(containingDeclaration, s_2.ENUM_CLASS)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createRtpRequest(cseqId: Int): b0 {
            val languageCode = g_2.A
            val locale = Locale.US
            // The cseqId becomes the port of an rtp URI on the unspecified address.
            val uri = Uri.parse("rtp://0.0.0.0:$cseqId")
            val towerID = Collections.emptyMap<String, String>()
            return b0(uri, 0L, 1, null, towerID, 0L, -1L, null, 0, null)
        }

        @JvmStatic
        fun longToBytes(byteCount: Int, value: Long): ByteArray {
            var num = value
            val result = ByteArray(byteCount)
            for (i in byteCount - 1 downTo 0) {
                result[i] = num.toByte()
                num = num ushr 8
            }
            return result
        }

        @JvmStatic
        fun buildRequest(
            sessionSpec: vg.M_2, reqest: String,
            requestParams: vg.J_2, cseqId: Int
        ): b0 {
            val mode = Ji.a_2.G
            val rtpRequestBuilder = a0_2()
            rtpRequestBuilder.A = Pe.A_2.i(reqest, requestParams.C)
            rtpRequestBuilder.E = mode
            rtpRequestBuilder.F = requestParams.A
            rtpRequestBuilder.G = requestParams.B

            // When sessionSpec.E() is null, the first entry of sessionSpec.B is resolved against
            // requestParams.C, so B must not be empty.
            rtpRequestBuilder.H =
                sessionSpec.E() ?: Pe.A_2.i(
                    sessionSpec.B[0].A, requestParams.C
                ).toString()

            rtpRequestBuilder.I = cseqId
            return rtpRequestBuilder.A()
        }

        @JvmStatic
        fun rethrowFatal(e1: Throwable) {
            // Only these fatal types are rethrown. Any other throwable returns normally so the
            // caller can handle it.
            if (e1 is VirtualMachineError || e1 is ThreadDeath ||
                e1 is InterruptedException || e1 is ClassCircularityError ||
                e1 is ClassFormatError || e1 is IncompatibleClassChangeError ||
                e1 is BootstrapMethodError || e1 is VerifyError
            ) {
                if (e1 is Error) {
                    throw e1
                } else if (e1 is RuntimeException) {
                    throw e1
                }
                // InterruptedException is checked, so it is wrapped in RuntimeException.
                throw RuntimeException(e1)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toKeyParameters(keyParameters: x_2?, attributes: A2.K_2?): E3.B_2 {
            // A null keyParameters matches no branch and ends in the final IOException.
            if (keyParameters is Hf.A_2) {
                return E3.B_2(
                    Cg.J_2.D(keyParameters.E),
                    A2.I0_2(Yh.C_2.r(keyParameters.F)),
                    attributes,
                    null
                )
            } else if (keyParameters is pg.B_2) {
                val keyInfo = E3.B_2(
                    R3.A_2(
                        Le.E_2.G,
                        Le.H_2(Cg.J_2.E(keyParameters.E))
                    ),
                    A2.I0_2(Yh.C_2.r(keyParameters.F)),
                    null,
                    null
                )
                return keyInfo
            } else if (keyParameters is wf.A_2) {
                val shortValues = Yh.C_2.v(keyParameters.E)
                val bytes = ByteArray(shortValues.size * 2)
                // Each short is stored little-endian
                for (i in shortValues.indices) {
                    val s = shortValues[i]
                    val offset = i * 2
                    bytes[offset] = s.toByte()
                    bytes[offset + 1] = (s.toInt() shr 8).toByte()
                }
                return E3.B_2(
                    R3.A_2(Le.E_2.H),
                    A2.I0_2(bytes),
                    null,
                    null
                )
            } else if (keyParameters is We.I_2) {
                val derWriter = We.A_2()
                derWriter.C(1)
                derWriter.A(keyParameters)
                val out = derWriter.A.toByteArray()
                val secondWriter = We.A_2()
                secondWriter.C(1)
                secondWriter.A(keyParameters.r())
                val secondOut = secondWriter.A.toByteArray()
                return E3.B_2(
                    R3.A_2(E3.A_2.A),
                    A2.I0_2(out),
                    attributes,
                    secondOut
                )
            } else if (keyParameters is We.C_2) {
                val derWriter = We.A_2()
                derWriter.C(keyParameters.E)
                derWriter.A(keyParameters)
                val out = derWriter.A.toByteArray()
                val secondWriter = We.A_2()
                secondWriter.C(keyParameters.E)
                // The first entry of G is read while holding the keyParameters lock, and G must
                // not be empty.
                val element = synchronized(keyParameters) {
                    keyParameters.G[0].r()
                }
                secondWriter.A(element)
                val secondOut = secondWriter.A.toByteArray()
                return E3.B_2(
                    R3.A_2(E3.A_2.A), A2.I0_2(out), attributes, secondOut)
            } else if (keyParameters is ah.e_2) {
                val xmssParameters = keyParameters.F
                val algorithmInfo = Le.I_2(
                    xmssParameters.B,
                    Cg.J_2.G(keyParameters.E)
                )
                val algorithmIdentifier = R3.A_2(Le.E_2.I, algorithmInfo)
                val encoded = keyParameters.encoded
                val length = keyParameters.F.F
                val height = keyParameters.F.B
                // Layout of encoded: a 4-byte big-endian index, four sections of length bytes
                // each, then the serialized state. Example: with length 32, the sections start at
                // 4, 36, 68 and 100, and the state starts at 132.
                val index = bytesToLong(4, encoded).toInt()
                // An index that isBitSet rejects for this height is refused before any section is
                // copied.
                if (!isBitSet(height, index.toLong())) {
                    throw IllegalArgumentException("index out of bounds")
                }
                val firstSection = copyByteRange(4, length, encoded)
                val secondOffset = length + 4
                val secondSection = copyByteRange(secondOffset, length, encoded)
                val thirdOffset = secondOffset + length
                val thirdSection = copyByteRange(thirdOffset, length, encoded)
                val fourthOffset = thirdOffset + length
                val fourthSection = copyByteRange(fourthOffset, length, encoded)
                val stateOffset = fourthOffset + length
                val stateBytes = copyByteRange(stateOffset, encoded.size - stateOffset, encoded)
                val lmsStateBundle: ah.B_2
                try {
                    val deserialized = deserialize(stateBytes, ah.B_2::class.java)
                    lmsStateBundle = deserialized as ah.B_2
                } catch (e: ClassNotFoundException) {
                    // A state object of an unknown class is reported as IOException, matching the
                    // method's declared failure.
                    throw IOException("cannot parse BDS: " + e.message)
                }
                val indexLimit = lmsStateBundle.K
                return E3.B_2(
                    algorithmIdentifier,
                    when (indexLimit) {
                        (1 shl height) - 1 -> {
                            Le.M_2(index, firstSection, secondSection, thirdSection, fourthSection, stateBytes)
                        }
                        else -> {
                            Le.M_2(
                                index, firstSection, secondSection, thirdSection, fourthSection,
                                stateBytes, indexLimit
                            )
                        }
                    }, attributes, null
                )
            } else if (keyParameters is ah.Y_2) {
                val xmssMtParameters = keyParameters.F
                val height = xmssMtParameters.C
                val layers = xmssMtParameters.D
                val xmssMtAlgorithmInfo = Le.J_2(
                    height,
                    layers, Cg.J_2.G(keyParameters.E)
                )
                val algorithmIdentifier = R3.A_2(Le.E_2.A,
                    xmssMtAlgorithmInfo)
                val encoded = keyParameters.encoded
                val length = keyParameters.F.B.F
                // The index is ceil(height / 8) bytes wide. Example: height 20 gives 3 bytes, so
                // the first section starts at offset 3.
                val indexSize = ((height + 7) / 8)
                // toInt() keeps only the low 32 bits of the index before it is widened again.
                val index = bytesToLong(indexSize, encoded).toInt().toLong()
                if (!isBitSet(height, index)) {
                    throw IllegalArgumentException("index out of bounds")
                }
                val firstSection = copyByteRange(indexSize, length, encoded)
                val secondOffset = indexSize + length
                val secondSection = copyByteRange(secondOffset, length, encoded)
                val thirdOffset = secondOffset + length
                val thirdSection = copyByteRange(thirdOffset, length, encoded)
                val fourthOffset = thirdOffset + length
                val fourthSection = copyByteRange(fourthOffset, length, encoded)
                val stateOffset = fourthOffset + length
                val stateBytes = copyByteRange(stateOffset, encoded.size - stateOffset, encoded)
                val xmssStateMap: ah.C_2
                try {
                    val deserialized = deserialize(stateBytes, ah.C_2::class.java)
                    xmssStateMap = deserialized as ah.C_2
                } catch (e2: ClassNotFoundException) {
                    throw IOException("cannot parse BDSStateMap: " + e2.message)
                }
                val maxIndex = xmssStateMap.B
                return E3.B_2(
                    algorithmIdentifier,
                    if (maxIndex != (1L shl height) - 1L)
                        Le.K_2(
                            index,
                            firstSection,
                            secondSection,
                            thirdSection,
                            fourthSection,
                            stateBytes,
                            maxIndex
                        )
                    else Le.K_2(
                        index,
                        firstSection,
                        secondSection,
                        thirdSection,
                        fourthSection,
                        stateBytes
                    )
                , attributes, null
                )
            } else if (keyParameters is gf.B_2) {
                val primaryCount = keyParameters.F
                val secondaryCount = keyParameters.G
                val digest = keyParameters.H
                val signature = keyParameters.I
                val hashAlgorithm = keyParameters.J
                val algorithmId = Cg.J_2.A(keyParameters.E)
                val versionedParams =
                    Le.A_2(primaryCount, secondaryCount, digest, signature, hashAlgorithm, algorithmId)
                // The attributes argument is dropped for this type, as it is for the pg.B_2 and
                // wf.A_2 types.
                return E3.B_2(
                    R3.A_2(Le.E_2.F),
                    versionedParams,
                    null,
                    null
                )
            } else {
                throw IOException("key parameters not recognized")
            }
        }
    }
}
