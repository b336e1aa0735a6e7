/*
 * Converts the app's settings, Quran data, kaza counts, location profiles and welmenix data
 * between local storage and an OnlineBackup object, and moves that object to and from a remote
 * service as JSON. createBackup reads SharedPreferences, the KAZALAR preferences file,
 * QuranDatabase and WelmenixRepository, and restoreBackup writes the same keys back. The read and
 * put helper pairs share one key scheme, in which a profile number of 1 or more is appended to
 * each prayer key and 0 selects the bare general key. fetchBackup and uploadBackup wrap the GET
 * and POST requests around that object. The companion also holds static helpers with no link to
 * backups: little-endian byte reading and writing, deflate and inflate of byte arrays, a
 * breadth-first slice item search, and a reflection walk that feeds annotations into visitor
 * objects.
 */
package app.backup

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.slice.Slice
import androidx.slice.SliceItem
import com.google.gson.Gson
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.util.models.OnlineBackup
import com.draverio.ezanvakti.welmenix.util.DhikrItem
import com.draverio.ezanvakti.welmenix.util.HistoryEntry
import com.draverio.ezanvakti.welmenix.util.WelmenixRepository
import Ff.j_2
import Ff.k_2
import Ff.l_2
import Ff.q_2
import K2.S_2
import app.landebex.AlertSoundPicker
import app.landebex.AppHelper
import app.landebex.PrayerService
import kotlinx.coroutines.suspendCancellableCoroutine
import app.quran2.QuranDatabase
import actions.ActionResult
import results.ResultItem
import app.quran2.WordEntry
import model.Bookmark
import model.Verse
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.InvalidParameterException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * The four abstract accessors are left to subclasses; no companion function below calls them,
 * since each of those functions is static and receives everything it needs as parameters.
 */
abstract class BackupHelper {

    abstract fun getExecutor(): ExecutorService

    abstract fun getCount(): Int

    abstract fun getListeners(): CopyOnWriteArrayList<*>

    abstract fun getCallbacks(): CopyOnWriteArrayList<*>

    companion object {
        // Settings groups are applied in stages: general, then Quran, then kaza, then profiles and
        // welmenix. A failure in one group returns false but leaves the earlier groups already
        // applied. Only a null ayar returns false before anything is written.
        @JvmStatic
        fun restoreBackup(backup: OnlineBackup, preferences: SharedPreferences, activity: FragmentActivity): Boolean {
            val e = preferences.edit()
            if (backup.ayar == null) {
                return false
            }
            // Each key here is one that createBackup reads, so a backup taken on this device
            // restores to the same values; the defaults createBackup falls back on never matter on
            // this side, because every field is written unconditionally.
            e.putInt("kerahatsuresi", backup.ayar.kerahatSuresi)
            e.putInt("hicriduzeltmeint", backup.ayar.hicriDuzeltme)
            e.putInt("tema", backup.ayar.temaKodu_android)
            e.putInt("darkmode", backup.ayar.interfaceStyle)
            e.putBoolean("kazatakip", backup.ayar.isKazaTakibi)
            e.putBoolean("iscamisessiz", backup.ayar.isCamiSessiz)
            e.putBoolean("isongoing", backup.ayar.isOngoingWidget)
            // ongoingTheme is split into two flags: 2 sets ongoingtransparent, 1 sets
            // ongoingsiyah, and 0 clears both. createBackup rebuilds the number by checking
            // ongoingtransparent first, so each of the three values survives a round trip.
            e.putBoolean("ongoingtransparent", backup.ayar.ongoingTheme == 2)
            e.putBoolean("ongoingsiyah", backup.ayar.ongoingTheme == 1)
            e.putBoolean("ishud", backup.ayar.isSuperWidget)
            e.putBoolean("vakitsessiz", backup.ayar.isVakitSessiz)
            // Writes sessizsure1 to sessizsure5 from vakitSessiz[0] to vakitSessiz[4]. An array
            // with fewer than five entries throws ArrayIndexOutOfBoundsException here, outside any
            // try, so the exception leaves restoreBackup and none of this editor's changes are
            // applied.
            for (j in 1..5) {
                val sessizsure = "sessizsure" + j
                e.putInt(sessizsure, backup.ayar.vakitSessiz[j-1])
            }
            // bildirimTipi is split like ongoingTheme: 2 sets notifonlyvoice, 1 sets notifonly,
            // and any other value clears both.
            e.putBoolean("notifonlyvoice", backup.ayar.bildirimTipi == 2)
            e.putBoolean("notifonly", backup.ayar.bildirimTipi == 1)
            e.putBoolean("easy_mute", backup.ayar.isYuzustuSessiz)
            e.putBoolean("iftarsayaci", backup.ayar.isIftarSayaci)
            e.putBoolean("ezanduasi", backup.ayar.isEzanDuasi)
            e.putBoolean("cumatakip", backup.ayar.isCumaSessiz)
            // cumaSure needs at least two entries: index 0 feeds cumaonce and index 1 cumasonra,
            // matching the two-element array createBackup builds.
            e.putInt("cumaonce", backup.ayar.cumaSure[0])
            e.putInt("cumasonra", backup.ayar.cumaSure[1])
            e.putBoolean("is24", backup.ayar.isIs24)
            e.putBoolean("iscelcius", backup.ayar.isCelcius)
            e.putBoolean("ismetric", backup.ayar.isMetric)
            e.putBoolean("isled", backup.ayar.isUseLed)
            e.putInt("volumeas", backup.ayar.sesAyari)
            e.putBoolean("inappnotification", backup.ayar.isUygulamaIciBildirimler)

            // Id 0 makes each helper write the bare, unsuffixed prayer keys that hold the general
            // settings rather than those of a profile.
            putImsakPrefs(backup, e, 0)
            putGunesPrefs(backup, e, 0)
            putOglePrefs(backup, e, 0)
            putIkindiPrefs(backup, e, 0)
            putAksamPrefs(backup, e, 0)
            putIshaPrefs(backup, e, 0)

            // apply commits the general group at this point, so it stays in place even if a later
            // stage returns false.
            e.apply()

            // The Quran keys go to a separate editor that is applied only after the whole try
            // block succeeds; an exception in the block drops these pending edits.
            val ek = preferences.edit()
            try {
                val helper = QuranDatabase(activity, 0)
                ek.putInt("fontsizem", backup.kuran.latinTextSize)
                ek.putInt("fontsizek", backup.kuran.textSize)
                ek.putInt("kuranscript", backup.kuran.script)
                ek.putInt("kuranfont", backup.kuran.font)
                ek.putInt("reciter", backup.kuran.hafiz)
                ek.putInt("secimayar", backup.kuran.secimsekli)
                ek.putBoolean("textmode", backup.kuran.gorunum == 0 || backup.kuran.gorunum == 2)
                ek.putBoolean("suremode", backup.kuran.gorunum == 2)
                // The backup holds a verse id while the device stores a page number, so the id is
                // turned into that verse's page. A hatimimID of 0 means none, matching the 0
                // createBackup writes when localhatimsayfasi is -1, and then the stored page key
                // is left as it was.
                if (backup.kuran.hatimimID > 0) {
                    val ctable = helper.getVerseById(backup.kuran.hatimimID, false)
                    ek.putInt("localhatimsayfasi", ctable.page)
                }
                ek.putInt("sonayet", backup.kuran.sonID)
                ek.putInt("sonsayfa", backup.kuran.sonSayfa)
                ek.putBoolean("istecvidcolor", backup.kuran.isTecvid)

                // Removes meal0 through meal88, 89 keys in all, so translations selected before
                // the restore do not stay switched on.
                var i = 0
                while(i < 89) {
                    ek.remove("meal" + i)
                    i++
                }

                // Only the array's length is used: with three entries, meal0, meal1 and meal2
                // become true whatever numbers the entries hold.
                if (backup.kuran.meallerAndroid != null && backup.kuran.meallerAndroid.isNotEmpty()) {
                    var i = 0
                    while(i < backup.kuran.meallerAndroid.size) {
                        ek.putBoolean("meal" + i, true)
                        i++
                    }
                }

                // clear().apply() takes effect at once, so the old bookmarks are gone even if a
                // later step in this try throws and the method returns false.
                val eb = activity.getSharedPreferences("BOOKMARKS", Context.MODE_PRIVATE).edit()
                eb.clear().apply()
                if (backup.kuran.bookmark != null && backup.kuran.bookmark.isNotEmpty()) {
                    backup.kuran.bookmark?.forEach { bookmark ->
                        val dateformat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
                        // Each tarih is parsed with the yyyy-MM-dd HH:mm pattern that createBackup
                        // writes and stored under the bookmark's index in the dd.MM.yyyy HH:mm:ss
                        // form, so the seconds are always 00. An unparseable tarih falls back to
                        // Date(0), the epoch instant, formatted in the device time zone.
                        eb.putString(""+bookmark.index, ""+dateformat.format(try { SimpleDateFormat(
                            "yyyy-MM-dd HH:mm"
                        ).parse(bookmark.tarih) } catch (e: ParseException) { Date(0) }))
                    }
                }
                eb.apply()

                // Favorites and notes go straight to the database and are not rolled back if a
                // later step fails; this method does not clear existing favorites or notes before
                // marking the restored ones.
                backup.kuran.yerimi?.forEach { helper.setFavorite(it.index, true) }
                backup.kuran.notes?.forEach {
                    val v = Verse()
                    v.id = it.index
                    v.note = it.note
                    helper.saveNote(v)
                }
            } catch (e: Exception) {
                // Returning here skips the kaza, profile and welmenix stages, while the general
                // settings applied above remain.
                e.printStackTrace()
                return false
            }

            ek.apply()


            // Counts are stored as decimal text, for example 12 becomes "12", and createBackup
            // parses them back with Integer.parseInt; the _time keys keep the long values
            // unchanged.
            val es = activity.getSharedPreferences("KAZALAR", Context.MODE_PRIVATE).edit()
            try {
                es.putString("sabah", backup.kaza.imsak.toString() + "")
                es.putString("ogle", backup.kaza.ogle.toString() + "")
                es.putString("ikindi", backup.kaza.ikindi.toString() + "")
                es.putString("aksam", backup.kaza.aksam.toString() + "")
                es.putString("yatsi", backup.kaza.yatsi.toString() + "")
                es.putString("vitr", backup.kaza.vitr.toString() + "")
                es.putString("oruc", backup.kaza.oruc.toString() + "")
                es.putLong("sabah_time", backup.kaza.imsakTarih)
                es.putLong("ogle_time", backup.kaza.ogleTarih)
                es.putLong("ikindi_time", backup.kaza.ikindiTarih)
                es.putLong("aksam_time", backup.kaza.aksamTarih)
                es.putLong("yatsi_time", backup.kaza.yatsiTarih)
                es.putLong("vitr_time", backup.kaza.vitrTarih)
                es.putLong("oruc_time", backup.kaza.orucTarih)
                es.apply()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // Profiles are renumbered from 1 in array order: a backup taken while only profiles 1
            // and 3 were active holds two entries, and they come back as profile1 and profile2
            // with sonprofilid set to 2.
            val ep = preferences.edit()
            try {
                var lastprofil = 0
                // Keys of profiles numbered above the new count are neither removed nor
                // deactivated here; createBackup reads only up to sonprofilid, so it does not see
                // them.
                if(backup.profil != null && backup.profil.isNotEmpty()) {
                    backup.profil.forEachIndexed { index, profil ->
                        ep.putBoolean("profile" + (index+1) + "isactive", true)
                        ep.putString("profile" + (index+1) + "name", profil.adi)
                        ep.putFloat("profile" + (index+1) + "lat", profil.lat.toFloat())
                        ep.putFloat("profile" + (index+1) + "lon", profil.lng.toFloat())
                        ep.putInt("profile" + (index+1) + "radius", profil.radius)
                        lastprofil = index+1
                        // The per-prayer keys of every profile are filled from backup.ayar, so
                        // each profile receives the general prayer settings under its own suffix;
                        // the prayer fields of the profile entry itself are not read.
                        putImsakPrefs(backup, ep, index+1)
                        putGunesPrefs(backup, ep, index+1)
                        putOglePrefs(backup, ep, index+1)
                        putIkindiPrefs(backup, ep, index+1)
                        putAksamPrefs(backup, ep, index+1)
                        putIshaPrefs(backup, ep, index+1)
                    }
                }
                // Stays 0 when the profile array is null or empty, which createBackup treats as
                // having no profiles.
                ep.putInt("sonprofilid", lastprofil)
                // Profile keys are committed before the welmenix stage, so a failure there does
                // not undo them.
                ep.apply()

                val zikirmatik = backup.zikirmatik
                val welmenixRepository = WelmenixRepository()
                // A null list leaves the stored welmenix data untouched. A non-null list, even an
                // empty one, clears the stored items first.
                if (zikirmatik.zikirler != null) {
                    welmenixRepository.clearZikirs(activity)
                    // Counters, names, ms and rotation are copied to each new item; remoteId,
                    // which createBackup saves, is not set on the restored item.
                    zikirmatik.zikirler.forEach {
                        val dbWelmenix = DhikrItem()
                        dbWelmenix.setId(it.id)
                        dbWelmenix.setCurrentCount(it.currentCounter)
                        dbWelmenix.setImame(it.imame)
                        dbWelmenix.setRotation(it.rotasyon)
                        dbWelmenix.setGlobalCount(it.globalCounter)
                        dbWelmenix.setName(it.welmenixAdi)
                        dbWelmenix.setArabicName(it.arapca)
                        dbWelmenix.setLatinName(it.latince)
                        dbWelmenix.setMeaning(it.meal)
                        dbWelmenix.setMs(it.ms)
                        welmenixRepository.insertWelmenix(dbWelmenix, activity)
                    }
                }
                if (zikirmatik.welmenixGecmisi != null) {
                    welmenixRepository.clearHistory(activity)
                    zikirmatik.welmenixGecmisi.forEach {
                        val dbWelmenixGecmisi = HistoryEntry()
                        dbWelmenixGecmisi.setName(it.adi)
                        dbWelmenixGecmisi.setSource(it.kaynak)
                        // HistoryEntry keeps the count as text, and createBackup turns it back
                        // into a number with toInt.
                        dbWelmenixGecmisi.setCount(it.sayisi.toString())
                        dbWelmenixGecmisi.setWelmenixId(it.welmenixId)
                        dbWelmenixGecmisi.setDate(it.tarih)
                        welmenixRepository.insertHistory(dbWelmenixGecmisi, activity)
                    }
                }
                // True means every stage ran without an exception; empty lists in the backup still
                // count as success.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // Writes the aksam settings under keys suffixed with id when id is 1 or more and under
        // bare keys otherwise, so id 2 writes aksamezanonoff2. The two sound ints are written only
        // when platform is "Android", so a backup from another platform leaves the device's
        // current sounds in place, while the on/off flags and the warning time are always written.
        @JvmStatic
        fun putAksamPrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "aksamezanonoff" + id else "aksamezanonoff", backup.ayar.aksam.isEzan)
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "aksamezansesi" + id else "aksamezansesi", backup.ayar.aksam.ezanSesi)
            ep.putBoolean(if (id >= 1) "aksamuyarionoff" + id else "aksamuyarionoff", backup.ayar.aksam.isUyari)
            // Warning minutes are stored as text, which readAksamSettings turns back into a number
            // with Integer.parseInt.
            ep.putString(if (id >= 1) "aksamuyarisuresi" + id else "aksamuyarisuresi", backup.ayar.aksam.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "aksamuyarisesi" + id else "aksamuyarisesi", backup.ayar.aksam.uyariSesi)
        }

        // Uses the same suffix scheme and platform rule as putAksamPrefs, but gunes has only
        // warning keys: no ezan flag or ezan sound is written, and readGunesSettings always
        // reports isEzan as false.
        @JvmStatic
        fun putGunesPrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "gunesuyarionoff" + id else "gunesuyarionoff", backup.ayar.gunes.isUyari)
            ep.putString(if (id >= 1) "gunesuyarisuresi" + id else "gunesuyarisuresi", backup.ayar.gunes.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "gunesuyarisesi" + id else "gunesuyarisesi", backup.ayar.gunes.uyariSesi)
        }

        // Writes the ikindi keys with the same suffix scheme and platform rule for the sound ints
        // as putAksamPrefs.
        @JvmStatic
        fun putIkindiPrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "ikindiezanonoff" + id else "ikindiezanonoff", backup.ayar.ikindi.isEzan)
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "ikindiezansesi" + id else "ikindiezansesi", backup.ayar.ikindi.ezanSesi)
            ep.putBoolean(if (id >= 1) "ikindiuyarionoff" + id else "ikindiuyarionoff", backup.ayar.ikindi.isUyari)
            ep.putString(if (id >= 1) "ikindiuyarisuresi" + id else "ikindiuyarisuresi", backup.ayar.ikindi.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "ikindiuyarisesi" + id else "ikindiuyarisesi", backup.ayar.ikindi.uyariSesi)
        }

        // Writes the ogle keys with the same suffix scheme and platform rule for the sound ints as
        // putAksamPrefs.
        @JvmStatic
        fun putOglePrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "ogleezanonoff" + id else "ogleezanonoff", backup.ayar.ogle.isEzan)
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "ogleezansesi" + id else "ogleezansesi", backup.ayar.ogle.ezanSesi)
            ep.putBoolean(if (id >= 1) "ogleuyarionoff" + id else "ogleuyarionoff", backup.ayar.ogle.isUyari)
            ep.putString(if (id >= 1) "ogleuyarisuresi" + id else "ogleuyarisuresi", backup.ayar.ogle.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "ogleuyarisesi" + id else "ogleuyarisesi", backup.ayar.ogle.uyariSesi)
        }

        // The ezan keys use the sabah prefix while the warning keys use imsak, matching
        // readImsakSettings. For the general settings, id below 1, isimsakvaktinde is always reset
        // to false, whatever value createBackup saved in isImsakvaktinde; profiles never get that
        // key.
        @JvmStatic
        fun putImsakPrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "sabahezanonoff" + id else "sabahezanonoff", backup.ayar.imsak.isEzan)
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "sabahezansesi" + id else "sabahezansesi", backup.ayar.imsak.ezanSesi)
            ep.putBoolean(if (id >= 1) "imsakuyarionoff" + id else "imsakuyarionoff", backup.ayar.imsak.isUyari)
            ep.putString(if (id >= 1) "imsakuyarisuresi" + id else "imsakuyarisuresi", backup.ayar.imsak.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "imsakuyarisesi" + id else "imsakuyarisesi", backup.ayar.imsak.uyariSesi)
            if (id < 1)
                ep.putBoolean("isimsakvaktinde", false)
        }

        // Writes the yatsi keys with the same suffix scheme and platform rule for the sound ints
        // as putAksamPrefs.
        @JvmStatic
        fun putIshaPrefs(
            backup: OnlineBackup,
            ep: SharedPreferences.Editor,
            id: Int
        ) {
            ep.putBoolean(if (id >= 1) "yatsiezanonoff" + id else "yatsiezanonoff", backup.ayar.yatsi.isEzan)
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "yatsiezansesi" + id else "yatsiezansesi", backup.ayar.yatsi.ezanSesi)
            ep.putBoolean(if (id >= 1) "yatsiuyarionoff" + id else "yatsiuyarionoff", backup.ayar.yatsi.isUyari)
            ep.putString(if (id >= 1) "yatsiuyarisuresi" + id else "yatsiuyarisuresi", backup.ayar.yatsi.uyariSuresi.toString() + "")
            if(backup.platform == "Android")
                ep.putInt(if (id >= 1) "yatsiuyarisesi" + id else "yatsiuyarisesi", backup.ayar.yatsi.uyariSesi)
        }

        @JvmStatic
        fun fieldSignature(name: String, desc: String): q_2 {
            return q_2(name + "#" + desc)
        }

        // Strips array levels from the class while counting them, then builds the result from the
        // innermost component and that count. For int[][] the count is 2 and the component is
        // primitive, so the branch for dimensions above zero uses primitiveType.D with 1; a plain
        // int uses primitiveType.C with 0.
        @JvmStatic
        fun classLiteralValue(klass: Class<*>): Ni.H_2 {
            var currentClass = klass
            var dimensions = 0
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                // void is matched before the name lookup below and takes its value from S_2.n.
                if (currentClass == Void.TYPE) {
                    return Ni.H_2(uh.B_2.K(S_2.n.G()), dimensions)
                }
                val primitiveType = K.D_2.B(currentClass.name).G()
                if (dimensions > 0) {
                    return Ni.H_2(uh.B_2.K(primitiveType.D.value as uh.C_2), dimensions - 1)
                }
                return Ni.H_2(uh.B_2.K(primitiveType.C.value as uh.C_2), dimensions)
            }
            // For a reference type the class id is replaced by the entry h3.D_2.H holds under
            // fqName.I(), when there is one; otherwise the class's own id is used.
            val classId = G4.I_2.A(currentClass)
            val fqName = classId.B()
            val mappedClassId = h3.D_2.H.get(fqName.I()) as uh.B_2?
            return Ni.H_2(mappedClassId ?: classId, dimensions)
        }

        // Suspends until the lifecycle has reached at least STARTED.
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // Returns without suspending when the state is STARTED or RESUMED, so in that case no
            // observer is ever registered.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            // Kept outside the block so the finally can remove the observer whether the
            // continuation resumes or the coroutine is cancelled; it stays null if suspension
            // never reached addObserver.
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = V3.C_2(continuation)
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                }
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        // Writes a 32-bit value in little-endian order.
        @JvmStatic
        fun writeIntLE(value: Int, offset: Int, bytes: ByteArray) {
            // toByte keeps only the low 8 bits of each shifted value, so 0x12345678 at offset 0
            // gives the bytes 0x78, 0x56, 0x34 and 0x12. offset + 3 must lie inside the array, or
            // ArrayIndexOutOfBoundsException is thrown after the earlier bytes have been written.
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        // Null elements are dropped silently; whether a duplicate is added depends on the
        // collection that is passed in.
        @JvmStatic
        fun <T> addIfNotNull(element: T?, collection: AbstractCollection<T>) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun fillDefault(values: ShortArray) {
            Arrays.fill(values, 1024.toShort())
        }

        // Maps each decimal digit from 0 to 9 to one i5 pattern object and returns that object's
        // A; any other value, including negatives and 10, throws InvalidParameterException.
        @JvmStatic
        fun digitMatrix(digit: Int): Array<FloatArray> {
            val pattern: i5.B_2 = when (digit) {
                0 -> i5.L_2.B
                1 -> i5.F_2.B
                2 -> i5.K_2.B
                3 -> i5.I_2.B
                4 -> i5.D_2.B
                5 -> i5.C_2.B
                6 -> i5.H_2.B
                7 -> i5.G_2.B
                8 -> i5.A_2.B
                9 -> i5.E_2.B
                else -> throw InvalidParameterException("Unsupported number requested")
            }
            return pattern.A
        }

        // Dispatches on the runtime type: a kh.E_2 goes to methodSignature and a kh.D_2 to
        // fieldSignature, each given signature.C() as the name and signature.B() as the
        // descriptor. Any other subtype throws D2.F_2(0, 0).
        @JvmStatic
        fun memberSignature(signature: kh.F_2): q_2 {
            if (signature is kh.E_2) {
                return methodSignature(signature.C(), signature.B())
            }
            if (signature !is kh.D_2) {
                throw D2.F_2(0, 0)
            }
            return fieldSignature(signature.C(), signature.B())
        }

        // visitEnd runs once after all annotations, even for a class that has none; inherited
        // annotations are not visited because declaredAnnotations leaves them out.
        @JvmStatic
        fun visitClassAnnotations(klass: Class<*>, visitor: l_2) {
            for (annotation in klass.declaredAnnotations) {
                visitAnnotation(visitor, annotation)
            }
            visitor.visitEnd()
        }

        // Compresses with Deflater level 1, the fastest setting, producing a zlib stream. use
        // closes the DeflaterOutputStream, which finishes the compressed data before toByteArray
        // reads it, but closing the stream does not end a Deflater passed in from outside, so the
        // finally calls end to free its native memory.
        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            val deflater = Deflater(1)
            val output = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(output, deflater).use { it.write(data) }
            } finally {
                deflater.end()
            }
            return output.toByteArray()
        }

        // Breadth-first search for the first item matching the format and hint filters.
        @JvmStatic
        fun findSliceItem(slice: Slice?, format: String?, hints: Array<String>?, nonHints: Array<String>?): SliceItem? {
            if (slice != null) {
                val queue = ArrayDeque<SliceItem>()
                // Top-level items are queued first, so a shallower match wins over a deeper one,
                // and among siblings the earlier item wins.
                Collections.addAll(queue, *slice.itemArray)
                val filter = B4.D_2(format, hints, nonHints)
                while (!queue.isEmpty()) {
                    val item = queue.poll()
                    val requiredFormat = filter.A
                    // A null value in filter.A accepts items of any format.
                    if (requiredFormat == null || requiredFormat == item.format) {
                        var matches = true
                        val requiredHints = filter.B
                        if (requiredHints != null) {
                            for (hint in requiredHints) {
                                // Empty strings in filter.B are skipped, so a list made only of
                                // empty strings places no demand on the item.
                                if (!TextUtils.isEmpty(hint) && !item.hasHint(hint)) {
                                    matches = false
                                    break
                                }
                            }
                        }
                        val excludedHints = filter.C
                        if (matches && excludedHints != null) {
                            for (hint in excludedHints) {
                                // An item that carries any single one of the hints in filter.C
                                // fails the match.
                                if (item.hasHint(hint)) {
                                    matches = false
                                    break
                                }
                            }
                        }
                        if (matches) {
                            return item
                        }
                    }
                    // Only items of format slice or action are descended into, and only when they
                    // did not match, since a match has already returned before this point.
                    if ("slice" == item.format || "action" == item.format) {
                        Collections.addAll(queue, *item.slice.itemArray)
                    }
                }
            }
            return null
        }

        // Zero elements give a shared empty list and one element a new single-element list, so the
        // caller's list is returned only when it holds two or more elements, after trimToSize
        // drops its spare capacity.
        @JvmStatic
        fun <T> compactList(list: ArrayList<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> listOf(list.first())
                else -> {
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun methodSignature(name: String, desc: String): q_2 {
            return q_2(name + desc)
        }

        // InputStream.read may return fewer bytes than asked for, so the loop keeps filling the
        // unread tail until count bytes are in. End of stream before that throws
        // IllegalStateException; a count of 0 returns an empty array without reading.
        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(count: Int, stream: InputStream): ByteArray {
            val bytes = ByteArray(count)
            var offset = 0
            while (offset < count) {
                val read = stream.read(bytes, offset, count - offset)
                if (read < 0) {
                    throw IllegalStateException("Not enough bytes to read: " + count)
                }
                offset += read
            }
            return bytes
        }

        // Reads a 32-bit value in little-endian order.
        @JvmStatic
        fun readIntLE(offset: Int, bytes: ByteArray): Int {
            // Masking with 0xff stops sign extension: byte 0xFF would otherwise become -1 and set
            // every upper bit. The bytes 0x78, 0x56, 0x34 and 0x12 give 0x12345678, the reverse of
            // writeIntLE.
            val low = bytes[offset].toInt() and 0xff
            val lower = ((bytes[offset + 1].toInt() and 0xff) shl 8) or low or ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return ((bytes[offset + 3].toInt() and 0xff) shl 24) or lower
        }

        @JvmStatic
        fun parameterSignature(signature: q_2, index: Int): q_2 {
            return q_2(signature.A + "@" + index)
        }

        // Builds an OnlineBackup from this device's storage, the reverse of restoreBackup,
        // covering general settings, Quran data, kaza counts, active profiles and welmenix data.
        // Keys that are missing take the defaults given here. The Quran and welmenix sections run
        // in try blocks, so a failure there leaves only that section without data, but the
        // settings, kaza and profile sections have no try, and a malformed stored value there
        // makes the method throw.
        @JvmStatic
        fun createBackup(wrapper: ContextWrapper): OnlineBackup {
            // The application context must be the app's own application class and its prefs must
            // be non-null; otherwise ClassCastException or NullPointerException is thrown.
            val myApp: EzanVaktiApplication = wrapper.applicationContext as EzanVaktiApplication
            val prefs = myApp.prefs!!
            val backup = OnlineBackup()
            // restoreBackup writes the sound indexes only when platform equals this exact string.
            backup.platform = "Android"
            // Minute precision in the same pattern used below for bookmark dates.
            val dateString = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
            backup.tarih = dateString
            backup.version = 1.0

            val ayar = OnlineBackup.BackupAyarlar()
            ayar.kerahatSuresi = prefs.getInt("kerahatsuresi", 45)
            ayar.hicriDuzeltme = prefs.getInt("hicriduzeltmeint", 0)
            ayar.interfaceStyle = prefs.getInt("darkmode", 2)
            ayar.temaKodu_android = prefs.getInt("tema", 3)
            ayar.isKazaTakibi = prefs.getBoolean("kazatakip", true)
            ayar.isCamiSessiz = prefs.getBoolean("iscamisessiz", false)
            ayar.isOngoingWidget = prefs.getBoolean("isongoing", true)
            // Checked in order: ongoingtransparent defaults to true, so with neither key stored
            // the theme is 2; ongoingsiyah alone gives 1, and neither flag set gives 0.
            ayar.ongoingTheme = if(prefs.getBoolean("ongoingtransparent", true))2 else if(prefs.getBoolean("ongoingsiyah", false)) 1 else 0
            ayar.isSuperWidget = prefs.getBoolean("ishud", false)
            ayar.isVakitSessiz = prefs.getBoolean("vakitsessiz", false)
            ayar.vakitSessiz = intArrayOf(
                    prefs.getInt("sessizsure1", 15),
                    prefs.getInt("sessizsure2", 15),
                    prefs.getInt("sessizsure3", 15),
                    prefs.getInt("sessizsure4", 15),
                    prefs.getInt("sessizsure5", 15))
            // notifonlyvoice takes precedence, so both flags true gives 2.
            ayar.bildirimTipi = if(prefs.getBoolean("notifonlyvoice", false))2 else
                    if(prefs.getBoolean("notifonly", false))1 else 0
            ayar.isYuzustuSessiz = prefs.getBoolean("easy_mute", false)
            ayar.isIftarSayaci = prefs.getBoolean("iftarsayaci", false)
            ayar.isEzanDuasi = prefs.getBoolean("ezanduasi", false)

            ayar.isCumaSessiz = prefs.getBoolean("cumatakip", true)
            ayar.cumaSure = intArrayOf(
                    prefs.getInt("cumaonce", 15),
                    prefs.getInt("cumasonra", 40))

            ayar.isIs24 = prefs.getBoolean("is24", true)
            ayar.isCelcius = prefs.getBoolean("iscelcius", true)
            ayar.isMetric = prefs.getBoolean("ismetric", true)
            ayar.isUseLed = prefs.getBoolean("isled", true)
            ayar.sesAyari = prefs.getInt("volumeas", 0)
            ayar.isUygulamaIciBildirimler = prefs.getBoolean("inappnotification", true)

            // The language code derived from local is passed to AlertSoundPicker.soundIndexFor to
            // get each default sound index; it does not change which keys are read.
            val clang = prefs.getInt("local", 1)
            val selectedLangString = AppHelper.toLanguageCode(clang)
            // Id 0 reads the unsuffixed keys of the general settings.
            ayar.imsak = readImsakSettings(prefs, 0, selectedLangString)
            ayar.gunes = readGunesSettings(prefs, 0, selectedLangString)
            ayar.ogle = readOgleSettings(prefs, 0, selectedLangString)
            ayar.ikindi = readIkindiSettings(prefs, 0, selectedLangString)
            ayar.aksam = readAksamSettings(prefs, 0, selectedLangString)
            ayar.yatsi = readYatsiSettings(prefs, 0, selectedLangString)

            backup.ayar = ayar

            if(wrapper.packageName == "com.draverio.ezanvaktilite") {
                val kuran = OnlineBackup.BackupKuran()
                kuran.latinTextSize = 15
                kuran.textSize = 30
                kuran.script = 0
                kuran.font = 0
                kuran.hafiz = 5
                kuran.gorunum = 0
                kuran.hatimimID = 0
                kuran.sonSayfa = 0
                kuran.arkaplan = 0
                kuran.isTecvid = true
                kuran.meallerAndroid = null
                kuran.yerimi = null
                kuran.bookmark = null
            }
            try {
                // This object is assigned to backup.kuran only at the end of the try, so any
                // exception before that leaves the backup without this Quran data.
                val kuran = OnlineBackup.BackupKuran()
                val quranDatabase = QuranDatabase(wrapper, 0)
                kuran.latinTextSize = prefs.getInt("fontsizem", 15)
                kuran.textSize = prefs.getInt("fontsizek", 30)
                kuran.script = prefs.getInt("kuranscript", 0)
                kuran.font = prefs.getInt("kuranfont", 0)
                kuran.hafiz = prefs.getInt("reciter", 5)
                kuran.secimsekli = prefs.getInt("secimayar", 0)
                // Two flags map to one view code: textmode true with suremode false gives 0, both
                // true gives 2, and textmode false gives 1. restoreBackup sets textmode for 0 and
                // 2 and suremode only for 2, so each code survives a round trip.
                kuran.gorunum = if(prefs.getBoolean("textmode", true) && !prefs.getBoolean("suremode",false)) 0 else if(!prefs.getBoolean("textmode", true) || !prefs.getBoolean("suremode",false)) 1 else 2
                // -1 marks that no page is stored and becomes hatimimID 0; otherwise the page
                // becomes the id of the verse getVersesOnPage returns, which restoreBackup turns
                // back into a page.
                val localhatimsayfasi = prefs.getInt("localhatimsayfasi", -1)
                kuran.hatimimID = if(localhatimsayfasi == -1) 0 else quranDatabase.getVersesOnPage(localhatimsayfasi).id
                kuran.sonID = prefs.getInt("sonayet", 1001)
                kuran.sonSayfa = prefs.getInt("sonsayfa", 0)
                kuran.arkaplan = 0
                kuran.isTecvid = prefs.getBoolean("istecvidcolor", true)
                // Each translation adds its rank, although restoreBackup uses only how many
                // entries there are.
                val ts = quranDatabase.translations
                if(ts != null && ts.isNotEmpty()) {
                    val tsb = IntArray(ts.size)
                    for (i in ts.indices) { tsb[i] = (ts[i] as WordEntry).rank }
                    kuran.meallerAndroid = tsb
                }

                // Each bookmark's name must parse as an integer; otherwise NumberFormatException
                // ends this try and the backup gets no Quran data at all.
                val bookmarks = quranDatabase.getBookmarks()
                if(bookmarks.isNotEmpty()) {
                    kuran.bookmark = arrayOfNulls(bookmarks.size)
                    for (i in bookmarks.indices) {
                        val y = OnlineBackup.BackupYerImi()
                        y.index = (bookmarks[i] as Bookmark).name.toInt()
                        val date = (bookmarks[i] as Bookmark).date
                        y.tarih = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                        kuran.bookmark[i] = y
                    }
                }
                val favorites = quranDatabase.getFavorites()
                if(favorites.isNotEmpty()) {
                    kuran.yerimi = arrayOfNulls(favorites.size)
                    for (i in favorites.indices) {
                        val y = OnlineBackup.BackupYerImi()
                        y.index = (favorites[i] as Verse).id
                        // Favorites get the current time as tarih, not a stored date;
                        // restoreBackup ignores tarih for favorites.
                        y.tarih = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
                        kuran.yerimi[i] = y
                    }
                }
                // Only the verse id and the note text are kept for each noted verse.
                val notes = quranDatabase.getNotedVerses()
                if(notes.isNotEmpty()) {
                    kuran.notes = arrayOfNulls(notes.size)
                    for (i in notes.indices) {
                        val y = OnlineBackup.BackupNote()
                        y.index = (notes[i] as Verse).id
                        y.note = (notes[i] as Verse).getNote()
                        kuran.notes[i] = y
                    }
                }
                backup.kuran = kuran
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Counts are stored as strings: a missing key yields 0, and text that is not a whole
            // number makes Integer.parseInt throw NumberFormatException, which leaves createBackup
            // because this section has no try.
            val es = wrapper.getSharedPreferences("KAZALAR", Context.MODE_PRIVATE)
            val kaza = OnlineBackup.BackupKaza()
            kaza.imsak = Integer.parseInt(es.getString("sabah", "0"))
            kaza.ogle = Integer.parseInt(es.getString("ogle", "0"))
            kaza.ikindi = Integer.parseInt(es.getString("ikindi", "0"))
            kaza.aksam = Integer.parseInt(es.getString("aksam", "0"))
            kaza.yatsi = Integer.parseInt(es.getString("yatsi", "0"))
            kaza.vitr = Integer.parseInt(es.getString("vitr", "0"))
            kaza.oruc = Integer.parseInt(es.getString("oruc", "0"))
            kaza.imsakTarih = es.getLong("sabah_time", 0)
            kaza.ogleTarih = es.getLong("ogle_time", 0)
            kaza.ikindiTarih = es.getLong("ikindi_time", 0)
            kaza.aksamTarih = es.getLong("aksam_time", 0)
            kaza.yatsiTarih = es.getLong("yatsi_time", 0)
            kaza.vitrTarih = es.getLong("vitr_time", 0)
            kaza.orucTarih = es.getLong("oruc_time", 0)
            backup.kaza = kaza

            // Profile numbers run from 1 to sonprofilid and inactive ones are skipped, so the
            // array has no gaps. If no active profile is found, profil is set to null exactly as
            // when sonprofilid is 0.
            if(prefs.getInt("sonprofilid", 0) >= 1) {
                var plist = ArrayList<OnlineBackup.BackupProfil>()
                // Language code used only for the default sound indexes of each profile's prayers.
                var profillang = AppHelper.toLanguageCode(prefs.getInt("local", 1))
                for (i in 1..prefs.getInt("sonprofilid", 0)) {
                    if(prefs.getBoolean("profile" + i + "isactive",false)) {
                        val pr = OnlineBackup.BackupProfil()
                        pr.adi = prefs.getString( "profile" + i + "name","")
                        pr.lat = prefs.getFloat( "profile" + i + "lat",0f).toDouble()
                        pr.lng = prefs.getFloat( "profile" + i + "lon",0f).toDouble()
                        pr.radius = prefs.getInt( "profile" + i + "radius",0)
                        pr.imsak = readImsakSettings(prefs, i, profillang)
                        pr.gunes = readGunesSettings(prefs, i, profillang)
                        pr.ogle = readOgleSettings(prefs, i, profillang)
                        pr.ikindi = readIkindiSettings(prefs, i, profillang)
                        pr.aksam = readAksamSettings(prefs, i, profillang)
                        pr.yatsi = readYatsiSettings(prefs, i, profillang)
                        plist.add(pr)
                    }
                }

                if(plist.size > 0) {
                    backup.profil = arrayOfNulls(plist.size)
                    for (i in 0 until plist.size) {
                        backup.profil[i] = plist[i]
                    }
                } else {
                    backup.profil = null
                }
            } else {
                backup.profil = null
            }

            // When a repository call returns null or an empty list, the matching array stays as
            // BackupZikirmatik created it.
            try {
                val zikirmatik = OnlineBackup.BackupZikirmatik()
                val welmenixRepository = WelmenixRepository()

                val zikirler =  welmenixRepository.getActiveZikirs(wrapper)
                if(zikirler != null && zikirler.isNotEmpty()) {
                    zikirmatik.zikirler = arrayOfNulls(zikirler.size)
                    for (i in zikirler.indices) {
                        val z = OnlineBackup.BackupWelmenix()
                        z.id = zikirler[i].getId()
                        z.rotasyon = zikirler[i].getRotation()
                        z.imame = zikirler[i].getImame()
                        z.currentCounter = zikirler[i].getCurrentCount()
                        z.globalCounter = zikirler[i].getGlobalCount()
                        z.ms = zikirler[i].getMs()
                        // remoteId is saved here even though restoreBackup does not set it back.
                        z.remoteId = zikirler[i].getRemoteId()
                        z.arapca = zikirler[i].getArabicName()
                        z.latince = zikirler[i].getLatinName()
                        z.welmenixAdi = zikirler[i].getName()
                        z.meal = zikirler[i].getMeaning()
                        zikirmatik.zikirler[i] = z
                    }
                }

                val zgecmis = welmenixRepository.getHistory(wrapper)
                if(zgecmis != null && zgecmis.isNotEmpty()) {
                    zikirmatik.welmenixGecmisi = arrayOfNulls(zgecmis.size)
                    for (i in zgecmis.indices) {
                        val z = OnlineBackup.BackupWelmenixGecmisi()
                        z.adi = zgecmis[i].getName()
                        z.kaynak = zgecmis[i].getSource()
                        // toInt converts the stored count text; text that is not a number throws,
                        // and the catch below then leaves the backup without the zikirmatik
                        // section.
                        z.sayisi = zgecmis[i].getCount().toInt()
                        z.tarih = zgecmis[i].getDate()
                        z.welmenixId = zgecmis[i].getWelmenixId()
                        zikirmatik.welmenixGecmisi[i] = z
                    }
                }

                backup.zikirmatik = zikirmatik
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return backup
        }

        // Decompresses compressedSize bytes from the stream into an array of uncompressedSize
        // bytes. It reads 2048-byte chunks, feeds each to the Inflater and appends output after
        // what has already been inflated, until the inflater finishes, asks for a dictionary, or
        // compressedSize bytes have been read. IllegalStateException is thrown when the stream
        // ends early, when the count read differs from compressedSize, or when the compressed data
        // did not reach its end.
        @JvmStatic
        @Throws(IOException::class)
        fun inflate(stream: InputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val output = ByteArray(uncompressedSize)
                val buffer = ByteArray(2048)
                var totalRead = 0
                var totalInflated = 0
                while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                    val read = stream.read(buffer)
                    if (read < 0) {
                        throw IllegalStateException("Invalid zip data. Stream ended after " + totalRead + " bytes. Expected " + compressedSize + " bytes")
                    }
                    inflater.setInput(buffer, 0, read)
                    val remaining = uncompressedSize - totalInflated
                    try {
                        totalInflated += inflater.inflate(output, totalInflated, remaining)
                        totalRead += read
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }
                if (totalRead != compressedSize) {
                    throw IllegalStateException("Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead)
                }
                // A dictionary request ends the loop without finishing, so it is reported here
                // unless the count check above has already failed.
                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return output
            } finally {
                // end frees the inflater's native memory on every path, including the ones that
                // throw.
                inflater.end()
            }
        }

        // A null argument visitor from visitor.A skips the annotation's arguments; when one is
        // returned, visitAnnotationArguments ends it with visitEnd after the last argument.
        @JvmStatic
        fun visitAnnotation(visitor: l_2, annotation: Annotation) {
            val annotationClass = annotation.annotationClass.java
            val argumentVisitor = visitor.A(G4.I_2.A(annotationClass), resolve.B_2(annotation))
            if (argumentVisitor != null) {
                visitAnnotationArguments(argumentVisitor, annotation, annotationClass)
            }
        }

        // Accepts -1 through 20 inclusive and otherwise returns defaultId, so 20 and -1 are kept
        // while 21 and -2 become defaultId. The read helpers pass the same default both as the
        // getInt fallback and here.
        @JvmStatic
        fun validSoundIndex(
            soundId: Int,
            defaultId: Int
        ): Int {
            return if (soundId < -1 || soundId > 20) defaultId else soundId
        }

        // Reads an unsigned little-endian value of the given byte count.
        @JvmStatic
        @Throws(IOException::class)
        fun readLongLE(count: Int, stream: InputStream): Long {
            val bytes = readBytes(count, stream)
            var value = 0L
            // Each byte is masked to 0 to 255 before shifting, so it adds without sign: bytes 0x01
            // and 0x02 give 1 + 512 = 513. With a count of 8 the last byte reaches the sign bit
            // and can make the result negative.
            for (index in 0 until count) {
                value += (bytes[index].toInt() and 0xff).toLong() shl (index * 8)
            }
            return value
        }

        // Reads one prayer's settings from the general keys (id 0) or from a profile's keys, with
        // the suffix scheme of putAksamPrefs. The flags default to true and the warning time to
        // "45"; a stored warning time that is not an integer makes Integer.parseInt throw
        // NumberFormatException, which is not caught here. Sound indexes outside -1..20 are
        // replaced by the language-based default.
        @JvmStatic
        fun readAksamSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val aksam = OnlineBackup.BackupVakitAyari()
            aksam.isEzan = prefs.getBoolean(if(id>=1) "aksamezanonoff$id" else "aksamezanonoff", true)
            val aksamezansesi = AlertSoundPicker.soundIndexFor("aksamezansesi", profillang)
            aksam.ezanSesi = validSoundIndex(prefs.getInt(if(id>=1) "aksamezansesi$id" else "aksamezansesi", aksamezansesi), aksamezansesi)

            aksam.isUyari = prefs.getBoolean(if(id>=1) "aksamuyarionoff$id" else "aksamuyarionoff", true)
            aksam.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "aksamuyarisuresi$id" else "aksamuyarisuresi", "45"))
            val aksamuyarisesi = AlertSoundPicker.soundIndexFor("aksamuyarisesi", profillang)
            aksam.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "aksamuyarisesi$id" else "aksamuyarisesi", aksamuyarisesi), aksamuyarisesi)
            return aksam
        }

        // Walks every declared element method of the annotation type, invokes it on the annotation
        // to get its value, and reports the value by kind: class literal, a value whose class is
        // in resolve.F_2.A, enum constant, nested annotation, or array. visitEnd is called once
        // after all elements, and each array visitor gets its own visitEnd.
        @JvmStatic
        fun visitAnnotationArguments(visitor: j_2, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                val value = try {
                    method.invoke(annotation)
                } catch (e: IllegalAccessException) {
                    // An element whose value cannot be accessed is skipped, and the remaining
                    // elements are still visited.
                    continue
                }
                val name = uh.G_2.L(method.name)
                var valueClass: Class<*> = value.javaClass
                if (valueClass == Class::class.java) {
                    visitor.E(name, classLiteralValue(value as Class<*>))
                } else if (resolve.F_2.A.contains(valueClass)) {
                    visitor.B(value, name)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // An enum constant with its own body has an anonymous subclass as its runtime
                    // class, for which isEnum is false, so the enclosing enum class is used
                    // instead.
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass
                    }
                    visitor.C(name, G4.I_2.A(valueClass), uh.G_2.L((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // Annotation instances are runtime proxies, so the annotation type is taken
                    // from the first interface the instance's class implements.
                    val nestedType = valueClass.interfaces.first()
                    val nestedVisitor = visitor.A(G4.I_2.A(nestedType), name)
                    if (nestedVisitor != null) {
                        visitAnnotationArguments(nestedVisitor, value as Annotation, nestedType)
                    }
                } else {
                    // Any other non-array value throws UnsupportedOperationException, which ends
                    // the walk before visitEnd.
                    if (!valueClass.isArray) {
                        throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass
                                + "): " + value)
                    }
                    val arrayVisitor: k_2? = visitor.D(name)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        // Array elements are reported by component type: enum names with the
                        // enum's class id, class literals through classLiteralValue, nested
                        // annotations by recursion with a fresh visitor per element, and any other
                        // element as it is.
                        if (componentType.isEnum) {
                            val enumClassId = G4.I_2.A(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.A(enumClassId, uh.G_2.L((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.C(classLiteralValue(element as Class<*>))
                            }
                        } else {
                            val isAnnotation = Annotation::class.java.isAssignableFrom(componentType)
                            val elements = value as Array<*>
                            if (isAnnotation) {
                                for (element in elements) {
                                    val nestedVisitor = arrayVisitor.B(G4.I_2.A(componentType))
                                    if (nestedVisitor != null) {
                                        visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                                    }
                                }
                            } else {
                                for (element in elements) {
                                    arrayVisitor.D(element)
                                }
                            }
                        }
                        arrayVisitor.visitEnd()
                    }
                }
            }
            visitor.visitEnd()
        }

        // Sends a GET to backup/get with the user id as a string parameter and expects a JSON
        // object whose data field is a string holding the backup JSON, which Gson maps onto
        // OnlineBackup. Any exception, whether from the request, a missing data field or malformed
        // JSON, is printed and yields null.
        @JvmStatic
        fun fetchBackup(userId: Int): OnlineBackup? {
            try {
                val params = HashMap<String, String>()
                params["userId"] = ""+userId
                val result = PrayerService.sendRequest("user","3.0", "backup/get", "GET", null, params, null,0, false, false, false)

                val root = JSONObject(result)
                val data = root.getString("data")
                return Gson().fromJson(data, OnlineBackup::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // isEzan is always false because there are no gunes ezan keys; the warning defaults to
        // off, with a warning time of "30" minutes.
        @JvmStatic
        fun readGunesSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val gunes = OnlineBackup.BackupVakitAyari()
            gunes.isEzan = false
            gunes.isUyari = prefs.getBoolean(if(id>=1) "gunesuyarionoff$id" else "gunesuyarionoff", false)
            gunes.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "gunesuyarisuresi$id" else "gunesuyarisuresi", "30"))
            val gunesuyarisesi = AlertSoundPicker.soundIndexFor("gunesuyarisesi", profillang)
            gunes.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "gunesuyarisesi$id" else "gunesuyarisesi", gunesuyarisesi), gunesuyarisesi)
            return gunes
        }

        // Reads the ikindi keys with the same defaults and parsing rules as readAksamSettings.
        @JvmStatic
        fun readIkindiSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val ikindi = OnlineBackup.BackupVakitAyari()
            ikindi.isEzan = prefs.getBoolean(if(id>=1) "ikindiezanonoff$id" else "ikindiezanonoff", true)
            val ikindiezansesi = AlertSoundPicker.soundIndexFor("ikindiezansesi", profillang)
            ikindi.ezanSesi = validSoundIndex(prefs.getInt(if(id>=1) "ikindiezansesi$id" else "ikindiezansesi", ikindiezansesi), ikindiezansesi)

            ikindi.isUyari = prefs.getBoolean(if(id>=1) "ikindiuyarionoff$id" else "ikindiuyarionoff", true)
            ikindi.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "ikindiuyarisuresi$id" else "ikindiuyarisuresi", "45"))
            val ikindiuyarisesi = AlertSoundPicker.soundIndexFor("ikindiuyarisesi", profillang)
            ikindi.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "ikindiuyarisesi$id" else "ikindiuyarisesi", ikindiuyarisesi), ikindiuyarisesi)
            return ikindi
        }

        // Ezan keys use the sabah prefix and warning keys the imsak prefix, as in putImsakPrefs,
        // and unlike the other prayers the imsak warning defaults to off. isImsakvaktinde is read
        // only for the general settings, id below 1, and keeps its default for profiles.
        @JvmStatic
        fun readImsakSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val imsak = OnlineBackup.BackupVakitAyari()
            imsak.isEzan = prefs.getBoolean(if(id>=1) "sabahezanonoff$id" else "sabahezanonoff", true)
            val sabahezansesi = AlertSoundPicker.soundIndexFor("sabahezansesi", profillang)
            imsak.ezanSesi = validSoundIndex(prefs.getInt(if(id>=1) "sabahezansesi$id" else "sabahezansesi", sabahezansesi), sabahezansesi)

            imsak.isUyari = prefs.getBoolean(if(id>=1) "imsakuyarionoff$id" else "imsakuyarionoff", false)
            imsak.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "imsakuyarisuresi$id" else "imsakuyarisuresi", "45"))
            val imsakuyarisesi = AlertSoundPicker.soundIndexFor("imsakuyarisesi", profillang)
            imsak.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "imsakuyarisesi$id" else "imsakuyarisesi", imsakuyarisesi), imsakuyarisesi)
            if(id < 1)
                imsak.isImsakvaktinde = prefs.getBoolean("isimsakvaktinde", false)
            return imsak
        }

        // Reads the ogle keys with the same defaults and parsing rules as readAksamSettings.
        @JvmStatic
        fun readOgleSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val ogle = OnlineBackup.BackupVakitAyari()
            ogle.isEzan = prefs.getBoolean(if(id>=1) "ogleezanonoff$id" else "ogleezanonoff", true)
            val ogleezansesi = AlertSoundPicker.soundIndexFor("ogleezansesi", profillang)
            ogle.ezanSesi = validSoundIndex(prefs.getInt(if(id>=1) "ogleezansesi$id" else "ogleezansesi", ogleezansesi), ogleezansesi)

            ogle.isUyari = prefs.getBoolean(if(id>=1) "ogleuyarionoff$id" else "ogleuyarionoff", true)
            ogle.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "ogleuyarisuresi$id" else "ogleuyarisuresi", "45"))
            val ogleuyarisesi = AlertSoundPicker.soundIndexFor("ogleuyarisesi", profillang)
            ogle.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "ogleuyarisesi$id" else "ogleuyarisesi", ogleuyarisesi), ogleuyarisesi)
            return ogle
        }

        // Reads the yatsi keys with the same defaults and parsing rules as readAksamSettings.
        @JvmStatic
        fun readYatsiSettings(
            prefs: SharedPreferences,
            id: Int,
            profillang: String
        ): OnlineBackup.BackupVakitAyari {
            val yatsi = OnlineBackup.BackupVakitAyari()
            yatsi.isEzan = prefs.getBoolean(if(id>=1) "yatsiezanonoff$id" else "yatsiezanonoff", true)
            val yatsiezansesi = AlertSoundPicker.soundIndexFor("yatsiezansesi", profillang)
            yatsi.ezanSesi = validSoundIndex(prefs.getInt(if(id>=1) "yatsiezansesi$id" else "yatsiezansesi", yatsiezansesi), yatsiezansesi)

            yatsi.isUyari = prefs.getBoolean(if(id>=1) "yatsiuyarionoff$id" else "yatsiuyarionoff", true)
            yatsi.uyariSuresi = Integer.parseInt(prefs.getString(if(id>=1) "yatsiuyarisuresi$id" else "yatsiuyarisuresi", "45"))
            val yatsiuyarisesi = AlertSoundPicker.soundIndexFor("yatsiuyarisesi", profillang)
            yatsi.uyariSesi = validSoundIndex(prefs.getInt(if(id>=1) "yatsiuyarisesi$id" else "yatsiuyarisesi", yatsiuyarisesi), yatsiuyarisesi)
            return yatsi
        }

        // Writes the lowest `count` bytes of the value in little-endian order.
        @JvmStatic
        @Throws(IOException::class)
        fun writeLongLE(stream: ByteArrayOutputStream, value: Long, count: Int) {
            val bytes = ByteArray(count)
            for (index in 0 until count) {
                // Byte index i takes bits 8i to 8i+7, so value 513 with a count of 2 gives the
                // bytes 0x01 and 0x02, the reverse of readLongLE.
                bytes[index] = ((value shr (index * 8)) and 0xffL).toInt().toByte()
            }
            stream.write(bytes)
        }

        // Writes the low two bytes, dropping any higher bits: 70000, which is 0x11170, is written
        // as 0x70 and 0x11.
        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLE(stream: ByteArrayOutputStream, value: Int) {
            writeLongLE(stream, value.toLong(), 2)
        }

        // The key of a resolved member signature; security/AppUtil.resolveItem looks members up by it.
        @JvmStatic
        fun toKey(result: ActionResult): ResultItem {
            return ResultItem()
        }

        // The result for a string member given by its name and value.
        @JvmStatic
        fun createStringResult(name: String, value: String): ResultItem {
            return ResultItem()
        }

        // Wraps userId and data in a JSON object and POSTs it to backup/set. The response counts
        // as success only when Boolean.parseBoolean accepts it, meaning it equals true ignoring
        // case; any other text, a null response or an exception gives false.
        @JvmStatic
        fun uploadBackup(userId: Int, data: String): Boolean {
            var params: String? = null
            try {
                val jo = JSONObject()
                // On a key that is not present yet, accumulate works like put, so data is sent as
                // one JSON string value and not as a nested object.
                jo.accumulate("userId", userId)
                jo.accumulate("data", data)
                params = jo.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            try {
                return java.lang.Boolean.parseBoolean(PrayerService.sendRequest("user","3.0", "backup/set", "POST", params, null, null,0, false, false, false))
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

}
