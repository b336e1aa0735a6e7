package app.util3

import logging.Logger2
import city.CityDetailFragment
import annotations.AnnotationSet
import core.AppContext
import app.arrays.ArrayJoiner
import app.assistant.AssistantFragment
import app.landebex.LandebexRepository
import descriptors.FunctionDescriptorImpl
import text.LineSource
import text.TextEscapeUtils
import com.bytedance.sdk.openadsdk.core.OY.U_2
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.ReligiousDaysFragment
import com.draverio.ezanvakti.StringHelper
import tracking.TrackingSession
import members.CallableMemberKind
import members.ClickListener3
import members.ModeChangeListener
import members.SearchSession
import v4.CityEntry
import primitives.IntArrayView
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

object AppUtils {
    /**
     * Decrypts a string with this layout:
     * 1 char  : ignored
     * 32 chars: AES key, passed through swapHalves
     * 16 chars: IV
     * rest    : Base64 of the AES/CBC/PKCS5Padding encrypted data
     *
     * @param encrypted the encrypted string data.
     * @return the decrypted data, null if it cannot be decrypted, or the input itself when it
     * is shorter than 49 chars or no key is found
     */
    @JvmStatic
    fun decryptAes(encrypted: String?): String? {
        var decryptedString: String? = encrypted
        if (!TextUtils.isEmpty(encrypted) && (encrypted!!.length >= 49)) {
            val key: String? = swapHalves(encrypted.substring(1, 16 + 16 + 1))
            val iv: String? = encrypted.substring(16 + 16 + 1, 16 + 16 + 16 + 1)
            val encryptedData: String = encrypted.substring(16 + 16 + 16 + 1)
            if (iv != null && key != null) {
                if (!TextUtils.isEmpty(encryptedData)) {
                    try {
                        val decodedEncrypted = Base64.decode(encryptedData, Base64.DEFAULT)
                        // AES/CBC cipher with the key and IV
                        val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(
                            Cipher.DECRYPT_MODE,
                            secretKeySpec,
                            IvParameterSpec(iv.toByteArray())
                        )
                        // Decrypt the data and create the string
                        decryptedString = String(cipher.doFinal(decodedEncrypted))
                    } catch (ex: Throwable) {
                        ex.message
                        decryptedString = null
                    }
                } else {
                    decryptedString = null
                }
            }
        }
        return decryptedString
    }

    // Interpolated progress of the animator, with the raw fraction capped at 1.
    @JvmStatic
    fun getInterpolatedProgress(animator: ValueAnimator): Float {
        val rawProgress = min(animator.getCurrentPlayTime().toFloat() / animator.getDuration(), 1f)
        return animator.getInterpolator().getInterpolation(rawProgress)
    }

    @JvmStatic
    fun createFunctionDescriptor(
        constructor: ClickListener3,
        annotations: AnnotationSet,
        valueParameters: AnnotationSet,
        isPrimary: Boolean,
        sourceVersionFlags: SearchSession,
        modeChangeListener: ModeChangeListener
    ): FunctionDescriptorImpl {
        val descriptorImpl = FunctionDescriptorImpl(
            constructor,
            annotations,
            constructor.getName(),
            sourceVersionFlags,
            isPrimary,
            false,
            false,
            CallableMemberKind.DECLARATION,
            null,
            modeChangeListener
        )
        descriptorImpl.returnType = FunctionDescriptorImpl.computeReturnType(
            descriptorImpl,
            constructor.getType(),
            valueParameters
        )
        return descriptorImpl
    }

    /*
     * Big-endian converting util
     */
    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int {
        return (((bytes[offset].toInt()) shl 24) or
                ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
                ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
                (bytes[offset + 3].toInt() and 0xFF))
    }

    /**
     * Returns the answer text for an assistant link such as "{/bilgi/dinigun/ramazan}",
     * or "Unknown action" for any other link.
     */
    @JvmStatic
    fun getReligiousDayMessage(link: String, assistantFragment: AssistantFragment): String {
        val mainApplication = assistantFragment.getActivity()!!.getApplicationContext() as EzanVaktiApplication
        val prayerTimes = mainApplication.prayerTimes
        val days: ArrayList<ReligiousDaysFragment.ReligiousDay> = ReligiousDaysFragment.buildDayList(
            (Date().year + 1900), assistantFragment.getActivity()
        )
        when (link) {
            "{/bilgi/dinigun/beratkandili}" -> {
                val berat: ReligiousDaysFragment.ReligiousDay =
                    findByCode(16, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    berat,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Berat kandili tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(berat.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce berat kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        berat,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") berat kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/mevlitkandili}" -> {
                val mevlit: ReligiousDaysFragment.ReligiousDay =
                    findByCode(13, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    mevlit,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Mevlit kandili tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(mevlit.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce mevlit kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        mevlit,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") mevlit kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/regaibkandili}" -> {
                val regaip: ReligiousDaysFragment.ReligiousDay =
                    findByCode(14, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    regaip,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Regaib kandili tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(regaip.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce regaib kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        regaip,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") regaib kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/mirackandili}" -> {
                val mirac: ReligiousDaysFragment.ReligiousDay =
                    findByCode(15, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    mirac,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Miraç kandili tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(mirac.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce miraç kandilidir."
                } else {
                    return StringHelper.appendFormattedDate(
                        mirac,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") mira\u00e7 kandilidir."
                    )
                }
            }

            "{/bilgi/dinigun/ucaylar}" -> {
                val ucayBasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(12, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ucayBasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Üçaylar başlangıç tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(ucayBasi.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün öncedir."
                } else {
                    return StringHelper.appendFormattedDate(
                        ucayBasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") üçaylar başlangıcıdır."
                    )
                }
            }

            "{/bilgi/dinigun/kadirgecesi}" -> {
                val kadir: ReligiousDaysFragment.ReligiousDay =
                    findByCode(17, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    kadir,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Kadir gecesinin tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(kadir.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce kadir gecesiydi"
                } else {
                    return StringHelper.appendFormattedDate(
                        kadir,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") kadir gecesidir"
                    )
                }
            }

            "{/bilgi/dinigun/ramazan}" -> {
                val ramazanBasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(11, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ramazanBasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Ramazan ayı başlangıç tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(ramazanBasi.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce ramazan başlangıç tarihi idi."
                } else {
                    return StringHelper.appendFormattedDate(
                        ramazanBasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") ramazan başlangıcıdır."
                    )
                }
            }

            "{/bilgi/dinigun/ramazanbayrami}" -> {
                val ramazanBayrami: ReligiousDaysFragment.ReligiousDay =
                    findByCode(1, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    ramazanBayrami,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Ramazan bayramı tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(ramazanBayrami.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce ramazan bayramıydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        ramazanBayrami,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") ramazan bayramıdır. Bayramınızı tebrik ederiz."
                    )
                }
            }

            "{/bilgi/dinigun/kurbanbayrami}" -> {
                val kurbanBayrami: ReligiousDaysFragment.ReligiousDay =
                    findByCode(5, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    kurbanBayrami,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Kurban bayramı tarihi: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(kurbanBayrami.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce kurban bayramıydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        kurbanBayrami,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") kurban bayramıdır. Bayramınızı tebrik ederiz."
                    )
                }
            }

            "{/bilgi/dinigun/hicriyilbasi}" -> {
                val hicriYilbasi: ReligiousDaysFragment.ReligiousDay =
                    findByCode(9, days) ?: return "Teknik bir aksaklık oldu"
                val content: String = StringHelper.appendFormattedDate(
                    hicriYilbasi,
                    SimpleDateFormat("d MMMM yyyy"),
                    StringBuilder("Hicri yılbaşı: "),
                    ". "
                )
                val h: Int = ReligiousDaysFragment.daysBetween(hicriYilbasi.getDate(), Date())
                if (h > 0) {
                    return content + String.format("%d", h) + " gün kaldı."
                } else if (h < 0) {
                    return content + String.format("%d", h * -1) + " gün önce hicri yılbaydı."
                } else {
                    return StringHelper.appendFormattedDate(
                        hicriYilbasi,
                        SimpleDateFormat("d MMMM yyyy"),
                        StringBuilder("Bugün ("),
                        ") hicri yılbaşıdır."
                    )
                }
            }

            "{/bilgi/vaktinhadisi}" -> {
                val landebexRepo = LandebexRepository(
                    assistantFragment.getActivity(),
                    assistantFragment.sqLiteDatabase
                )
                val latestHadith = landebexRepo.getLandebexById(-1)
                return "En son size gösterilen vaktin hadisi:\n\n" + latestHadith.text
            }

            "{/bilgi/hesaplama/yontem}" -> {
                val cities = U_2.K(
                    assistantFragment.getActivity(),
                    prayerTimes.city
                )
                val locatedCityIndex: Int = U_2.J(
                    prayerTimes.city.adConfig.city,
                    cities
                )
                val locatedCity: CityEntry? = cities.get(locatedCityIndex) as CityEntry?
                return "Aktif şehriniz için kullandığınız hesaplama yöntemi:" + locatedCity!!.name
            }

            "{/bilgi/hesaplama/temkinler}" -> {
                val city = prayerTimes.city
                val sellerProofedTimeImsak: Int =
                    city.getValueFor(city.adConfig.city)
                if (sellerProofedTimeImsak > 0) {
                    return "Aktif kullandığınız şehriniz için yerel otorite tarafından sağlanan vakitleri kullanmaktasınız. Temkin süreleri bu yöntem için geçerli değildir."
                }

                var result: String = "Aktif kullandığınız şehriniz için kullanılan temkin süreleriniz:"
                result += "\nİmsak:" + city.adConfig.eidAlAdhaCity
                result += "\nGüneş:" + city.adConfig.eidAlAdhaDeclination
                result += "\nÖğle:" + city.adConfig.eidAlFitrCity
                result += "\nİkindi:" + city.adConfig.eidAlFitrDeclination
                result += "\nAkşam:" + city.adConfig.heightAmsak
                result += "\nYatsı:" + city.adConfig.calculationMethodId
                return result
            }

            else -> {
                return "Unknown action"
            }
        }
    }

    /* Sends a "convert_track" event whose data carries the given type. */
    @JvmStatic
    fun sendConvertTrack(
        trackingSession: TrackingSession?,
        event: String?,
        type: Int,
        data: JSONObject?
    ) {
        var data: JSONObject? = data
        if (data == null) {
            data = JSONObject()
        }
        try {
            data.put("type", type)
        } catch (e: JSONException) {
        }
        Logger2.trackEvent(trackingSession, event, "convert_track", data)
    }

    @Volatile
    @JvmField
    var cachedValue: String? = null


    /**
     * Splits the string into lines, removes the leading whitespace followed by "|" from each
     * line, drops the first and the last line when they are blank and joins the rest with "\n".
     */
    @JvmStatic
    fun stripMarginLines(receiver: String): String {
        val marginPrefix = "|"
        require(!TextEscapeUtils.isBlank(marginPrefix)) { "marginPrefix must be non-blank string." }

        val s = receiver

        val lines: List<String> = CityDetailFragment.toList(LineSource(receiver))
        val sb = StringBuilder(s.length)
        val lastIndex = lines.size - 1
        val processedLines = lines.mapIndexed { index, line ->
            val processedLine =
                if ((index == 0 || index == lastIndex) && TextEscapeUtils.isBlank(line)) {
                    null
                } else {
                    val firstNonWhitespaceIndex = line.indexOfFirst { !AppContext.isWhitespace(it) }
                    if (firstNonWhitespaceIndex != -1 && line.startsWith(
                            marginPrefix,
                            firstNonWhitespaceIndex
                        )
                    ) {
                        line.substring(firstNonWhitespaceIndex + marginPrefix.length)
                    } else {
                        line
                    }
                }
            processedLine
        }.filterNotNull()
        ArrayJoiner.joinTo(processedLines, sb, "\n", null, null, null, 124)
        return sb.toString()
    }

    /**
     * @param context
     * @return true if the process name of the context equals the app's package name
     */
    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        return context != null && (context.getApplicationContext() != null)
                && TextUtils.equals(
            context.getApplicationContext().getPackageName(),
            getProcessName(context)
        )
    }


    /**
     * Returns whether index is below 2 to the power of flag.
     *
     * @param index must not be negative
     */
    @JvmStatic
    fun isBitSet(flag: Int, index: Long): Boolean {
        check(index >= 0) { "index must not be negative" }
        return index < 1L shl flag
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && (url!!.startsWith("http://") || url.startsWith("https://"))
    }

    // An IntArrayView is copied over its own range; other collections element by element.
    @JvmStatic
    fun toIntArray(valuesV: Collection<Number>): IntArray {
        if (valuesV is IntArrayView) {
            val list: IntArrayView = valuesV
            return list.array.copyOfRange(list.start, list.end)
        }
        return valuesV.map({ it.toInt() }).toIntArray()
    }



    /**
     * Returns true when the network type reported for the context is 2, 3, 4, 5 or 6.
     *
     * @param context
     */
    @JvmStatic
    fun isCellularNetwork(context: Context?): Boolean {
        val refreshDuration =
            3L * 20000
        if (context == null) {
            return false
        }
        val networkType: Int = MenuItemClickListener.getNetworkType(context, refreshDuration)
        return networkType == 3
                || networkType == 6 || networkType == 2 || networkType == 4 || networkType == 5
    }
}
