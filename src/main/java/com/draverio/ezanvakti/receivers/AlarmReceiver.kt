/*
 * Receives the app's alarm and notification-action broadcasts and turns them into prayer-time
 * alerts, ringer changes and follow-up alarms. onReceive takes a short wake lock, handles snooze
 * and a few simple actions itself, and passes everything else to handleIntent, which routes azan
 * and warning alarms to handleAlert. handleAlert schedules the next alarms again, may switch the
 * ringer to vibrate with a restore alarm, and then either opens a full-screen activity or builds a
 * notification through showAzanNotification. Ringer and volume restores, the 8-second fallback
 * check and snoozes all come back to this same receiver as new broadcasts set through
 * AlarmManager.
 */
package com.draverio.ezanvakti.receivers

import com.draverio.ezanvakti.R
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.Display
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.draverio.ezanvakti.DataSyncListenerService
import com.draverio.ezanvakti.EzanOkuyanActivity
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.LandebexGosterenActivity
import com.draverio.ezanvakti.HolderActivity
import com.draverio.ezanvakti.UyariVerenActivity
import com.draverio.ezanvakti.servisler.EzanProfileService
import com.draverio.ezanvakti.servisler.OnlyVoiceService
import com.draverio.ezanvakti.servisler.TvService
import com.draverio.ezanvakti.servisler.VaktindeKilJob
import com.draverio.ezanvakti.servisler.VaktindeKilService
import app.db.TranslationDbHelper
import app.landebex.AlarmScheduler
import app.landebex.AlertChannelManager
import app.landebex.AlertSoundPicker
import app.landebex.AppHelper
import app.landebex.ContentItem
import app.landebex.DateUtils
import app.landebex.LandebexRepository
import app.landebex.PrayerTimes
import app.landebex.SoundEntry
import app.jvm.internal.LocaleHelper
import app.quran2.QuranDatabase
import app.sdkutil.PermissionChecker
import app.text.StringUtil
import time.TimeUtil
import model.Verse
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Objects

/**
 * Vakit alarmlarını ve bildirim eylemlerini işleyen alıcı.
 */
@Suppress("DEPRECATION")
class AlarmReceiver : WakefulBroadcastReceiver() {

    /**
     * Cached AYARLAR preferences, filled by onReceive on the first broadcast.
     * showOverlayPermissionNotification dereferences it with !!, so that method needs onReceive to
     * have run on this instance first.
     */
    var settings: SharedPreferences? = null
    /**
     * Partial wake lock acquired at the start of each onReceive with a WAKE_LOCK_MS timeout;
     * releaseWakeLock releases it only if it is still held.
     */
    var wakeLock: PowerManager.WakeLock? = null

    // Bir önceki vaktin adı (kaza uyarısı için)
    fun getPreviousPrayerLabel(index: Int, ctx: Context): String = when (index) {
        // Index 1 (sabah) maps back to yatsi, and both 2 and 3 map to sabah, so a noon alert asks
        // about the morning prayer and skips gunes, which is not a prayer.
        1 -> ctx.getString(R.string.yatsi)
        2, 3 -> ctx.getString(R.string.sabah)
        4 -> ctx.getString(R.string.ogle)
        5 -> ctx.getString(R.string.ikindi)
        6 -> ctx.getString(R.string.aksam)
        else -> ""
    }

    /**
     * Index order used throughout the receiver: 1 sabah, 2 gunes, 3 ogle, 4 ikindi, 5 aksam, 6
     * yatsi. Any other index yields an empty label, which is passed on unchanged into intent
     * extras.
     */
    fun getPrayerLabel(index: Int, ctx: Context): String = when (index) {
        1 -> ctx.getString(R.string.sabah)
        2 -> ctx.getString(R.string.gunes)
        3 -> ctx.getString(R.string.ogle)
        4 -> ctx.getString(R.string.ikindi)
        5 -> ctx.getString(R.string.aksam)
        6 -> ctx.getString(R.string.yatsi)
        else -> ""
    }

    /**
     * Each alarm delivery comes through here so the next prayer alarms are set again; handleAlert
     * calls it with force false, both on the special-day early exit and on the normal path.
     */
    fun scheduleAlarms(context: Context, force: Boolean) {
        AlarmScheduler().updateAlarms(context, force)
    }

    fun handlePushAd(context: Context, vakitIndex: Int) {}

    /**
     * Routes the broadcasts that onReceive did not handle itself, matching on the action string.
     * Unknown actions fall into the empty else branch. Most branches swallow exceptions, so a
     * missing extras bundle (the !! dereferences) ends that branch quietly instead of failing the
     * whole receiver.
     */
    fun handleIntent(context: Context, intent: Intent, settings: SharedPreferences) {
        val action = intent.action ?: return

        when {
            // Relays the reminder action as a local broadcast to listeners inside the app process.
            action == "com.draverio.ezanvakti.vaktindekilmesaji" -> {
                TimeUtil.sendLocal(
                    "com.draverio.ezanvakti.vaktindekilmesaji",
                    LocalBroadcastManager.getInstance(context)
                )
            }

            action == "com.draverio.ezanvakti.push_ads" -> {
                if (intent.hasExtra("vakitSirasi")) {
                    handlePushAd(context, intent.getIntExtra("vakitSirasi", 5))
                }
            }

            // Hands the GPS refresh to EzanProfileService under the gpsupdate action; the end of
            // handleAlert queues the same work.
            action == "com.draverio.ezanvakti.GPS_UPDATE" -> {
                val svcIntent = Intent(context, EzanProfileService::class.java)
                svcIntent.action = "com.draverio.ezanvakti.gpsupdate"
                EzanProfileService.enqueue(context, svcIntent)
            }

            // Friday handling has two phases. SESSIZ silences now and schedules a Don broadcast to
            // this same action, and Don later puts the saved state back. The whole branch sits
            // inside one try, so any failure leaves the ringer as it is.
            action == "com.draverio.ezanvakti.Cuma_Ayar" -> {
                try {
                    val bundle = intent.extras!!
                    val bAction = bundle.getString("action")

                    if (bAction == "SESSIZ") {
                        // Önceki zil durumunu kaydet ve titreşime al
                        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                        if (audio != null) {
                            val ringerPrevious = audio.ringerMode
                            // Only a normal ringer is changed and recorded. If the phone is
                            // already silent or vibrating, nothing changes and no restore alarm is
                            // set, so a later restore cannot override a mode the user picked.
                            if (ringerPrevious == AudioManager.RINGER_MODE_NORMAL) {
                                val volumePrevious = audio.getStreamVolume(AudioManager.STREAM_RING)
                                // Without notification policy access, a notification pointing to
                                // the policy settings is shown instead of switching to vibrate.
                                // The restore alarm below is still scheduled in both cases.
                                if (AppHelper.isNotificationPolicyDenied(context)) {
                                    showSilenceNotification(context)
                                } else {
                                    try {
                                        audio.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                                    } catch (e: SecurityException) {
                                    }
                                }
                                // Cuma bitiminde eski duruma dönmek için alarm kur
                                val pt = PrayerTimes(context)
                                val isx = settings.getBoolean("isusealarm", true)
                                val takvim = Calendar.getInstance()
                                // The restore time is today's noon time (lastMethod) plus
                                // fridayAfter minutes. For example, noon at 13:10 with fridayAfter
                                // 45 gives 13:55.
                                takvim.time = Date(pt.fridayAfter * ONE_MINUTE_MS + pt.today.lastMethod.time)
                                val donIntent = Intent("com.draverio.ezanvakti.Cuma_Ayar")
                                donIntent.setClass(context, AlarmReceiver::class.java)
                                donIntent.putExtra("action", "Don")
                                donIntent.putExtra("durum", ringerPrevious)
                                donIntent.putExtra("volume", volumePrevious)
                                // Request code 2227 with FLAG_CANCEL_CURRENT means a repeated
                                // SESSIZ replaces any pending Friday restore instead of adding a
                                // second one. FLAG_MUTABLE is added only above API 30.
                                val pd = PendingIntent.getBroadcast(
                                    context, 2227,
                                    donIntent,
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
                                )
                                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                                if (am != null) {
                                    // With isusealarm true, setAlarmClock is used, which the
                                    // system shows as a user-visible alarm. With false,
                                    // setExactAndAllowWhileIdle with RTC_WAKEUP is used. Both fire
                                    // at the same wall-clock time.
                                    if (isx) am.setAlarmClock(
                                        AlarmManager.AlarmClockInfo(
                                            takvim.timeInMillis,
                                            pd
                                        ), pd
                                    )
                                    else am.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        takvim.timeInMillis, pd
                                    )
                                }
                            }
                        }
                    } else if (bAction == "Don") {
                        // Önceki durumu geri yükle
                        if (!intent.hasExtra("durum")) {
                            // A Don without durum comes from the music-stream boost in
                            // showAzanNotification, so only the STREAM_MUSIC volume is written
                            // back.
                            val volume = intent.extras!!.getInt("volume")
                            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                        } else {
                            // A Don with durum comes from a ringer silence (the Friday branch or
                            // handleAlert). The saved ringer mode is restored first, and the ring
                            // volume is written back only when that mode is normal.
                            val actionRestore = intent.extras!!.getInt("durum")
                            val volume = intent.extras!!.getInt("volume")
                            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            audio.ringerMode = actionRestore
                            if (actionRestore == AudioManager.RINGER_MODE_NORMAL)
                                audio.setStreamVolume(AudioManager.STREAM_RING, volume, 0)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // NOTIFICATION_ALERT carries both the scheduled azan or warning delivery and the
            // re-delivery set by the snooze branch of onReceive.
            action == "com.draverio.ezanvakti.NOTIFICATION_ALERT" -> {
                handleAlert(context, intent, settings)
            }

            action.equals("com.draverio.ezanvakti.check_activity", ignoreCase = true) -> {
                // check_activity arrives 8 s after a full-screen start was attempted (see
                // scheduleCheckActivity). It falls back to handleAlert only when more than 10 s
                // have passed since the sonuyari timestamp, so a sonuyari within the last 10 s
                // stops it. With sonuyari unset, the stored 0 makes the difference large and the
                // fallback runs.
                val fark = Calendar.getInstance().timeInMillis - settings.getLong("sonuyari", 0L)
                if (fark > 10 * 1000L) {
                    handleAlert(context, intent, settings)
                }
            }

            action == "com.draverio.ezanvakti.Dismiss_Notification" -> {
                try {
                    val bundle = intent.extras!!
                    // Cancels the notification whose id the dismiss action in showAzanNotification
                    // put into the extras.
                    val id = bundle.getInt("id")
                    val man = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    man.cancel(id)
                } catch (e: Exception) {
                }
            }

            action == "com.draverio.ezanvakti.Kaza" -> {
                try {
                    // id is the notification to close, and vid is the prayer index of the alert.
                    // kazaKey turns vid into the counter key of the previous prayer.
                    val id = intent.extras!!.getInt("id")
                    val vid = intent.extras!!.getInt("vid")
                    val kazalar = context.getSharedPreferences("KAZALAR", Context.MODE_PRIVATE)
                    val editor = kazalar.edit()
                    val key = kazaKey(vid)
                    // Counters are stored as decimal strings, so the value is parsed, incremented
                    // and written back: a missing value or "0" becomes "1", and "4" becomes "5". A
                    // non-numeric value throws, the catch skips the rest, and the notification
                    // stays.
                    editor.putString(key, "" + (Integer.parseInt(kazalar.getString(key, "0")) + 1))
                    editor.apply()
                    // A second editor records when the counter last changed, under the same key
                    // with _time appended. Both writes use apply, so they complete asynchronously.
                    kazalar.edit().putLong(key + "_time", Calendar.getInstance().timeInMillis).apply()
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
                } catch (e: Exception) {
                }
            }

            else -> {
            }
        }
    }

    /**
     * The keys follow getPreviousPrayerLabel for indices 1 and 3 to 6. Index 2 and any unknown
     * index map to the empty key.
     */
    fun kazaKey(vakit: Int): String = when (vakit) {
        1 -> "yatsi"
        3 -> "sabah"
        4 -> "ogle"
        5 -> "ikindi"
        6 -> "aksam"
        else -> ""
    }

    /**
     * Builds and posts the azan notification (bildirimTuru 1) or the early-warning notification
     * (2) for the prayer vakitSirasi. It picks a per-prayer sound key and composes the body from a
     * missed-prayer question plus a hadith or a verse. It then chooses the audio stream and sound
     * URI from preferences, keeps the notification channel in step with that sound, and adds kaza,
     * dismiss or snooze actions. timeLeft fills the warning title, while zaman and hour24 format
     * the azan title.
     */
    fun showAzanNotification(
        zaman: Date,
        vakitSirasi: Int,
        heber: String?,
        context: Context,
        bildirimTuru: Int,
        timeLeft: Int,
        hour24: Boolean,
        profileKey: Int
    ) {
        // Azan keys exist only for the five prayers, so index 2 (gunes) gets an empty key for an
        // azan but has its own warning key. The key names both the sound preference and the
        // channel.
        val groupKey: String = if (bildirimTuru == NOTIFICATION_ALERT) {
            when (vakitSirasi) {
                6 -> "yatsiezansesi"
                5 -> "aksamezansesi"
                4 -> "ikindiezansesi"
                3 -> "ogleezansesi"
                1 -> "sabahezansesi"
                else -> ""
            }
        } else {
            when (vakitSirasi) {
                1 -> "imsakuyarisesi"
                2 -> "gunesuyarisesi"
                3 -> "ogleuyarisesi"
                4 -> "ikindiuyarisesi"
                5 -> "aksamuyarisesi"
                6 -> "yatsiuyarisesi"
                else -> ""
            }
        }
        // Ses ayarı anahtarı, profil numarasıyla ayrılır
        val soundKey = if (profileKey > 0) groupKey + profileKey else groupKey

        val voicePicker = AlertSoundPicker(context)

        val sharedPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // The source id chosen by the user selects both the hadith repository and the translation
        // table for the verse fallback; the value 8 also selects the sequential verse mode below.
        val kaynakId = sharedPrefs.getInt("local", 1)
        // landebex starts as an empty ContentItem, not null. If findLandebex throws, the hadith branch
        // still runs with that empty item, and the verse fallback runs only when findLandebex
        // returns null.
        var landebex: ContentItem? = ContentItem()
        val ishadis = sharedPrefs.getBoolean("ishadis", true)

        val repo = LandebexRepository(context, kaynakId)
        try {
            // Date.day is the day of the week with Sunday as 0, so the lookup receives a value
            // from 1 to 7.
            landebex = repo.findLandebex(vakitSirasi, Date().day + 1)
        } catch (e: Exception) {
        }
        val pt = PrayerTimes(context)

        val missedTracking = pt.missedTracking

        // With missed-prayer tracking on, azan notifications open with a question about the
        // previous prayer. Warnings, and azans without tracking, start with an empty message.
        var mesaj: String? = if (bildirimTuru == NOTIFICATION_ALERT && missedTracking) {
            try {
                "" + context.getString(R.string.kilindi_mi, getPreviousPrayerLabel(vakitSirasi, context))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        var landebexId = 0
        if (ishadis) {
            if (landebex != null) {
                try {
                    // A blank line is added only when the question text is longer than 3
                    // characters, so an empty prefix does not push the hadith down.
                    if (mesaj!!.length > 3) mesaj = mesaj + "\n\n"
                    // The item's cityId serves as the hadith id. It is stored as vaktinhadisiid
                    // and later passed to LandebexGosterenActivity.
                    landebexId = landebex.cityId
                    try {
                        mesaj = mesaj + landebex.title
                        mesaj = mesaj + " " + landebex.note + " " + landebex.subtitle
                        val spe = sharedPrefs.edit()
                        spe.putInt("vaktinhadisiid", landebex.cityId)
                        spe.apply()
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    landebexId = 0
                }
            } else {
                // Hadis yoksa günün ayeti gösterilir
                var ayetText: String? = ""
                var ayetId = 0
                var quranDb: QuranDatabase? = null
                var readableDatabase: SQLiteDatabase? = null
                var cursor: Cursor? = null
                var fromPrefs = false
                // The verse fallback runs only when findLandebex returned null. It either reads
                // one row of a translation table for a random verse, or, for source 8, walks
                // through the verses in order from the last stored id.
                try {
                    val db = QuranDatabase(context, 1)
                    quranDb = db
                    val tableName = QuranDatabase.translationTable(kaynakId)
                    val verseId = db.randomVerseId()
                    // By Kotlin precedence this reads as (kaynakId != 8 && the table exists) ||
                    // the table name is not empty. So any non-empty table name takes the query
                    // path.
                    if (kaynakId != 8 && db.translationTableExists(tableName) || !TextUtils.isEmpty(tableName)) {
                        readableDatabase = TranslationDbHelper.getInstance(context).readableDatabase
                        cursor = readableDatabase.rawQuery(
                            "SELECT * FROM " + tableName + " where id=" + verseId,
                            null
                        )
                    } else if (kaynakId == 8) {
                        ayetId = sharedPrefs.getInt("vaktinsonayeti", 0)
                        // Sequential mode continues from vaktinsonayeti. The stored values 1000
                        // and 114006 are changed to 1001 before the next verse is looked up.
                        if (ayetId == 1000 || ayetId == 114006) {
                            ayetId = 1001
                        }
                        fromPrefs = true
                    }
                } catch (e: Exception) {
                    ayetText = ""
                    ayetId = 0
                }
                // getNextVerse advances from the stored id, and the new id is saved, so each alert
                // shows the next verse in turn. quranDb is non-null here because fromPrefs is set
                // only after quranDb is assigned.
                if (fromPrefs) {
                    try {
                        val verse = Verse()
                        verse.id = ayetId
                        val next = quranDb!!.getNextVerse(verse)
                        ayetId = next.id
                        ayetText = next.text
                        try {
                            sharedPrefs.edit().putInt("vaktinsonayeti", ayetId).apply()
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }
                } else if (cursor != null) {
                    try {
                        // Reads every returned row but keeps the last one; the query filters on a
                        // single id. The cursor and the database are closed only when no exception
                        // occurs.
                        while (cursor.moveToNext()) {
                            ayetId = cursor.getInt(cursor.getColumnIndex("id"))
                            ayetText = cursor.getString(cursor.getColumnIndex("text"))
                        }
                        cursor.close()
                        readableDatabase!!.close()
                    } catch (e: Exception) {
                    }
                }

                // Son üç hane ayet, öncesi sure numarasıdır
                try {
                    // Verse ids put the surah number before the last three digits: 2255 gives
                    // surah 2 and verse 255, and 1001 gives surah 1 and verse 1. An id below 1000,
                    // such as 0 after a failure, makes the substring or the parse throw, and mesaj
                    // keeps its earlier value.
                    val ayetStr = "" + ayetId
                    val sureNo = Integer.parseInt(ayetStr.substring(0, ayetStr.length - 3))
                    val ayetNo = Integer.parseInt(ayetStr.substring(ayetStr.length - 3))
                    mesaj = try {
                        // Surah names are indexed from 0, hence sureNo - 1. If the array lookup
                        // fails, only the verse text is used.
                        ayetText + "(" + context.resources.getStringArray(R.array.SurahNamesArray)[sureNo - 1] + " - " +
                                String.format("%d", ayetNo) + ". " + context.getString(R.string.ayet) + ")"
                    } catch (e: Exception) {
                        ayetText
                    }
                } catch (e: Exception) {
                }
            }
        }

        val audioStreamType: Int

        // volumeas selects the stream. Adding 2 shifts the stored values 0 to 4 onto cases 2 to 6,
        // so a stored 2 gives case 4, STREAM_ALARM. Any other value uses STREAM_VOICE_CALL.
        when (sharedPrefs.getInt("volumeas", 0) + 2) {
            2 -> audioStreamType = 6

            3 -> audioStreamType = AudioManager.STREAM_SYSTEM
            4 -> audioStreamType = AudioManager.STREAM_ALARM
            5 -> audioStreamType = AudioManager.STREAM_NOTIFICATION
            6 -> {
                // On the music stream, the volume is set to a share of two thirds of the maximum
                // and restored a minute later. With a maximum of 15 and appsepesificvolume 50: 15
                // * 2/3 = 10, then 10 * 50 * 0.01 = 5, and ceil gives 5.
                audioStreamType = AudioManager.STREAM_MUSIC
                try {
                    val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val volumePrevious = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val maxPrev = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2.0f / 3.0f
                    val newVol =
                        Math.ceil((maxPrev * sharedPrefs.getInt("appsepesificvolume", 50) * 0.01f).toDouble())
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, newVol.toInt(), 0)

                    // bir dakika sonra ses seviyesini geri yüklemek için alarm kur
                    val donintent = Intent("com.draverio.ezanvakti.Cuma_Ayar")
                    donintent.setClass(context, AlarmReceiver::class.java)
                    donintent.putExtra("action", "Don")
                    donintent.putExtra("volume", volumePrevious)
                    // Request code 2229 with FLAG_CANCEL_CURRENT keeps a single pending music
                    // restore. The Don intent has no durum extra, so handleIntent restores only
                    // STREAM_MUSIC.
                    val intent = PendingIntent.getBroadcast(
                        context, 2229,
                        donintent,
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
                    )
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                    if (alarmManager != null) {
                        // This restore is set with setAlarmClock one minute from now, whatever
                        // isusealarm says.
                        val alarmType =
                            AlarmManager.AlarmClockInfo(Date().time + ONE_MINUTE_MS, intent)
                        alarmManager.setAlarmClock(alarmType, intent)
                    }
                } catch (e: Exception) {
                }
            }
            else -> audioStreamType = AudioManager.STREAM_VOICE_CALL
        }
        // Warnings use the id vakitSirasi + 10 so they do not replace that prayer's azan
        // notification. For example, ogle (3) warns as 13 and calls as 3.
        val notificationId = if (bildirimTuru == NOTIFICATION_ALERT_EARLY) vakitSirasi + 10 else vakitSirasi

        val intent: Intent
        val intentFlag: Int
        // A non-null landebex opens the hadith screen, and this includes the empty default item
        // left when the lookup threw. landebexId stays 0 when ishadis is false. A null result
        // opens HolderActivity instead. Request code 0 with FLAG_CANCEL_CURRENT replaces any
        // earlier content intent.
        if (landebex != null) {
            intent = Intent(context, LandebexGosterenActivity::class.java)
            intent.putExtra("hazineid", landebexId)
            intent.putExtra("notficicationid", vakitSirasi)
            intentFlag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        } else {
            intent = Intent(context, HolderActivity::class.java)
            intentFlag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        }
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(context, 0, intent, intentFlag)
        // The azan title is the formatted time plus the prayer name. The warning title is built
        // from the prayer name and the minutes left.
        val baslik = if (bildirimTuru == NOTIFICATION_ALERT) {
            DateUtils.formatTime(zaman, hour24) + " " + context.getString(R.string.ezan_baslamistir, heber)
        } else {
            context.getString(
                R.string.uyari_basligi,
                heber,
                "" + timeLeft
            )
        }
        val hedefSehir = pt.city.label
        val pickerContext = voicePicker.context
        val pickerPrefs = pickerContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A new SoundEntry is filled from the picker's preferences under soundKey. Its default
        // index comes from soundIndexFor with the city label.
        voicePicker.selectedSound = SoundEntry()
        voicePicker.selectedSound.kind = pickerPrefs.getInt(soundKey, AlertSoundPicker.soundIndexFor(soundKey, hedefSehir))
        voicePicker.selectedSound.path = pickerPrefs.getString(soundKey + "path", "")
        val kind = voicePicker.selectedSound.kind
        val soundRes = AlertSoundPicker.soundResIds
        val u: Uri
        // kind -1 means a user file. The copy with the same name under filesDir/uyarisesleri is
        // preferred, then the original path. The file is shared through FileProvider, and read
        // access is granted to com.android.systemui so the system can play it. A missing file or a
        // provider error falls back to the default resource.
        if (kind == -1) {
            // dosya yolundaki sesi kullan; hata olursa varsayılan sese dön
            val mp3File = File(voicePicker.selectedSound.path)
            u = if (mp3File.exists()) {
                try {
                    val appDir = File(pickerContext.filesDir, "uyarisesleri")
                    var finalFile = File(appDir, mp3File.name)
                    if (!finalFile.exists()) {
                        finalFile = File(voicePicker.selectedSound.path)
                    }
                    val fileUri = FileProvider.getUriForFile(
                        pickerContext,
                        "com.draverio.ezanvakti.provider",
                        finalFile
                    )
                    pickerContext.grantUriPermission(
                        "com.android.systemui",
                        fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    fileUri
                } catch (e: Exception) {
                    e.localizedMessage
                    e.printStackTrace()
                    Uri.parse(
                        "android.resource://" + pickerContext.packageName + "/" +
                                soundRes[AlertSoundPicker.soundIndexFor(soundKey, hedefSehir)]
                    )
                }
            } else {
                Uri.parse(
                    "android.resource://" + pickerContext.packageName + "/" +
                            soundRes[AlertSoundPicker.soundIndexFor(soundKey, hedefSehir)]
                )
            }
        } else if (kind < 21) {
            // kind -99 builds a resource URI with id 0. Kinds below 21 index soundResIds directly,
            // and 21 or above use the default index.
            u = if (kind == -99) Uri.parse(
                "android.resource://" + pickerContext.packageName + "/0"
            ) else Uri.parse(
                "android.resource://" + pickerContext.packageName + "/" + soundRes[voicePicker.selectedSound.kind]
            )
        } else {
            u = Uri.parse(
                "android.resource://" + pickerContext.packageName + "/" +
                        soundRes[AlertSoundPicker.soundIndexFor(soundKey, hedefSehir)]
            )
        }
        // miniSB, the prayer name followed by the azan or warning word, becomes the channel's
        // visible name.
        val miniSB = StringBuilder(heber).append(" ").append(
            context.getString(if (bildirimTuru == NOTIFICATION_ALERT) R.string.ezan else R.string.uyarisi)
        ).toString()

        val b = NotificationCompat.Builder(context)
        b.setContentTitle(baslik)
        b.setContentText(mesaj)
        b.setTicker(baslik)
        // Sound and vibration set on the builder apply before Android O. From O on, the channel's
        // own settings govern.
        b.setSound(u, audioStreamType)
        val bis = NotificationCompat.BigTextStyle()
        bis.bigText(mesaj)
        b.setStyle(bis)
        b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val vibrate =
            sharedPrefs.getBoolean("isvibration", true)
        // The vibration pattern is four pulses of 100 ms with no gaps between them.
        if (vibrate) b.setVibrate(longArrayOf(0, 100, 0, 100, 0, 100, 0, 100))
        if (pendingIntent != null) {
            b.setContentIntent(pendingIntent)
        }
        b.setColor(context.getColor(R.color.Orange))
        b.setSmallIcon(R.drawable.ic_stat_ezan)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // From API 26 on, the channel id is groupKey for version 0 or groupKey_vN otherwise,
            // for example ogleezansesi_v3.
            val channelVersion = AlertChannelManager(context, sharedPrefs)
            val i = sharedPrefs.getInt("notificationversion", 0)
            val oldChannel = if (i == 0) groupKey else "${groupKey}_v${i}"

            val icinde: NotificationChannel? =
                notificationManager!!.getNotificationChannel(oldChannel)

            // When the existing channel's sound path differs from the chosen URI, resetChannels
            // runs. A channel with no sound throws into the empty catch, and nothing is reset.
            if (icinde != null) {
                try {
                    // kanal sesi değiştiyse kanalları yenile
                    if (icinde.sound!!.path!! != u.path) channelVersion.resetChannels(
                        notificationManager
                    )
                } catch (e: Exception) {
                }
            }

            channelVersion.createChannel(groupKey, miniSB, null)
            // The version is read again after resetChannels and createChannel, so the builder gets
            // whatever version is stored at this point.
            val version = sharedPrefs.getInt("notificationversion", 0)
            b.setChannelId(if (version > 0) "${groupKey}_v${version}" else groupKey)
        }
        // All alert notifications share the alert_group group.
        b.setGroup("alert_group")
        val led = sharedPrefs.getBoolean("isled", true)
        if (led) {
            // The LED stays on for 3000 ms and off for 1000 ms.
            b.setLights(Color.parseColor("#d64805"), 3000, 1000)
        }
        b.setPriority(NotificationCompat.PRIORITY_HIGH)
        // Kaza and dismiss actions appear only on tracked azans. Request codes 180 and 181 with
        // FLAG_UPDATE_CURRENT mean each new notification updates the extras of the same two
        // PendingIntents.
        if (bildirimTuru == NOTIFICATION_ALERT && missedTracking) {
            val dismissIntent = Intent("com.draverio.ezanvakti.Dismiss_Notification")
            dismissIntent.setClass(context, AlarmReceiver::class.java)
            dismissIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            dismissIntent.putExtra("id", notificationId)
            val sdk = Build.VERSION.SDK_INT
            val kftm =
                PendingIntent.getBroadcast(
                    context,
                    180,
                    dismissIntent,
                    if (sdk > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            val kazaIntent = Intent("com.draverio.ezanvakti.Kaza")
            kazaIntent.setClass(context, AlarmReceiver::class.java)
            kazaIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            kazaIntent.putExtra("id", notificationId)
            kazaIntent.putExtra("vid", vakitSirasi)
            val kftm2 =
                PendingIntent.getBroadcast(
                    context,
                    181,
                    kazaIntent,
                    if (sdk > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            // The action labelled R.string.hayir records a missed prayer through the Kaza branch.
            // The R.string.evet action only closes the notification.
            b.addAction(
                R.drawable.ic_kaza_action,
                context.getString(R.string.hayir),
                kftm2
            )
            b.addAction(
                R.drawable.ic_dismiss_action,
                context.getString(R.string.evet),
                kftm
            )
        } else if (bildirimTuru == NOTIFICATION_ALERT_EARLY) {
            // ertele eylemi
            val intent1 = Intent("com.draverio.ezanvakti.ertele")
            // Warnings get a 10-minute snooze, handled by the ertele branch of onReceive. Request
            // code 182 keeps a single snooze PendingIntent, with its extras updated.
            intent1.setClass(context, AlarmReceiver::class.java)
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent1.putExtra("id", notificationId)
            intent1.putExtra("vakitSirasi", vakitSirasi)
            intent1.putExtra("vakitAdi", heber)
            val pi: PendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    182,
                    intent1,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            b.addAction(
                R.drawable.ic_snooze_action,
                TimeUtil.buildLabel(context, R.string.dakika_kisa, StringBuilder("10 "), " ", R.string.ertele_sonra),
                pi
            )
        }
        // Adds a wearable page listing today's six times, using the same index-to-field mapping as
        // handleAlert. Any failure just leaves the page out.
        try {
            // saat için günün vakitlerini ayrı bir sayfa olarak ekle
            val updateTimes = pt.today
            val uyart = StringBuilder()
            uyart.append(context.getString(R.string.imsak))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastLocation, hour24))
                .append("\n")
            uyart.append(context.getString(R.string.gunes))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastCity, hour24))
                .append("\n")
            uyart.append(context.getString(R.string.ogle))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastMethod, hour24))
                .append("\n")
            uyart.append(context.getString(R.string.ikindi))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastDistance, hour24))
                .append("\n")
            uyart.append(context.getString(R.string.aksam))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastPrefs, hour24))
                .append("\n")
            uyart.append(context.getString(R.string.yatsi))
                .append("\t: ")
                .append(DateUtils.formatTime(updateTimes.lastAlarm, hour24))
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(uyart.toString())
            val wb = NotificationCompat.Builder(context)
            wb.setSmallIcon(R.drawable.ic_stat_ezan)
            wb.setStyle(bigTextStyle)
            wb.setContentText(uyart.toString())

            val notification2: Notification = wb.build()
            val extender = NotificationCompat.WearableExtender()
            extender.addPage(notification2)
            b.extend(extender)
        } catch (e: Exception) {
        }

        b.setAutoCancel(true)
        // With auto-cancel set, a tap closes the notification. It is posted only when the title is
        // non-empty and the manager exists, and reusing the same id replaces the previous
        // notification for that prayer.
        val notification = if (mesaj != null) b.build() else null
        if (!TextUtils.isEmpty(baslik) && notificationManager != null) {
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Posts a high-priority notification with id 21 on the low-importance silence channel,
     * pointing to the overlay permission screen. An extra action is added when the system property
     * probe sets isMIUI. showSilenceNotification also uses id 21, so the two replace each other.
     */
    fun showOverlayPermissionNotification(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        var isMIUI = false
        try {
            // Reads a system property through reflection on android.os.SystemProperties. A
            // non-empty value sets isMIUI, and any reflection failure leaves it false.
            @SuppressLint("PrivateApi") val c = Class.forName("android.os.SystemProperties")
            val m = c.getMethod("get", String::class.java)
            val prop = m.invoke(context, "ro.miui.ui.version.code") as String?
            isMIUI = !TextUtils.isEmpty(prop)
        } catch (e: Exception) {
        }
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
        intent.data = Uri.parse("package:" + context.packageName)
        val intent2 =
            Intent("miui.intent.action.APP_PERM_EDITOR").putExtra(
                "extra_pkgname",
                context.packageName
            )

        val b = NotificationCompat.Builder(context, "silence_channel_Id")

        b.setContentTitle(context.getString(R.string.izin_gerekli))
        b.setContentText(context.getString(R.string.overlay_izin_aciklama))
        b.setLargeIcon(null as Bitmap?)

        val vibrate =
            settings!!.getBoolean("isvibration", true)
        if (vibrate) b.setVibrate(longArrayOf(0, 100, 0, 100))

        val sdk = Build.VERSION.SDK_INT
        // Request codes 7 and 8 keep the two settings intents apart. showSilenceNotification also
        // uses code 7, with a different intent.
        val intentFlag = if (sdk > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pi =
            PendingIntent.getActivity(
                context,
                7,
                intent,
                intentFlag
            )
        b.setContentIntent(pi)
        b.setPriority(NotificationCompat.PRIORITY_HIGH)
        b.setSmallIcon(R.drawable.ic_stat_warning)
        b.setAutoCancel(true)
        b.addAction(
            R.drawable.ic_settings_action,
            context.getString(R.string.ayarlar_ac),
            pi
        )
        if (isMIUI) {
            b.addAction(
                R.drawable.ic_settings_action,
                "MIUI Settings",
                PendingIntent.getActivity(
                    context,
                    8,
                    intent2,
                    intentFlag
                )
            )
        }

        // From API 26 on, the channel is created with the bundled sessiz sound and DND bypass, and
        // with vibration only when isvibration is on.
        if (sdk > 25) {
            val channel =
                NotificationChannel(
                    "silence_channel_Id",
                    "Silence",
                    NotificationManager.IMPORTANCE_LOW
                )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setBypassDnd(true)
            channel.setShowBadge(true)
            val attrib =
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            channel.setSound(
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sessiz),
                attrib
            )
            val vibrateVers = settings!!.getBoolean("isvibration", true)
            if (vibrateVers) {
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(
                    0, 100, 0, 100
                )
            }
            nm!!.createNotificationChannel(channel)
            b.setChannelId("silence_channel_Id")
        }
        // BigTextStyle(b) wraps the builder, so build() on the style produces the notification.
        // The subSequence covers the whole string.
        val bigTextBitmapStyle = NotificationCompat.BigTextStyle(b)
        bigTextBitmapStyle.bigText(
            context.getString(R.string.overlay_izin_aciklama)
                .subSequence(0, context.getString(R.string.overlay_izin_aciklama).length)
        )
        val notification = bigTextBitmapStyle.build()
        if (nm != null) {
            nm.notify(21, notification)
        }
    }

    /**
     * Runs one prayer alert. It refreshes shared prayer times, exits early before a special-day
     * target, schedules the next alarms, drops deliveries older than 20 minutes, and then either
     * hands off to TvService or silences the ringer if configured. After that it opens the azan or
     * warning activity, or posts a notification or starts voice-only playback.
     */
    @SuppressLint("NewApi")
    fun handleAlert(
        context: Context,
        intent: Intent,
        settings: SharedPreferences
    ) {
        // Refreshes the application's PrayerTimes and tells in-app screens to update through
        // vhguncelle. Failures are ignored, so the alert still proceeds.
        try {
            val app = context.applicationContext as EzanVaktiApplication
            val changed = PrayerTimes(context)
            app.setPrayerTimes(changed)
            val broadcastManager = LocalBroadcastManager.getInstance(context)
            broadcastManager.sendBroadcast(Intent("com.draverio.ezanvakti.vhguncelle"))
        } catch (e: Exception) {
        }
        // Before the special-day target time stored in ozelgunhedef, alarms are only scheduled
        // again and no alert is given. A stored 0 never blocks.
        val ozelgun = settings.getLong("ozelgunhedef", 0)
        val nowTime = Calendar.getInstance().timeInMillis
        if (nowTime < ozelgun) {
            this.scheduleAlarms(context, false)
            return
        }

        if (context != null) {
            LocaleHelper.applyLanguage(context, context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE))
        }
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        val isTV = uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // In the extras, tip 1 is an azan and 2 a warning, saat is the scheduled trigger in
        // millis, and vakitSirasi is the prayer index. Missing extras throw here, outside any try.
        val type = intent.extras!!.getInt("tip")
        val triggerTime = intent.extras!!.getLong("saat")
        val prayerIndex = intent.extras!!.getInt("vakitSirasi")
        settings.getInt("sesversion", 0)
        val isx = settings.getBoolean("isusealarm", true)
        val pt = PrayerTimes(context)
        // The next alarms are set before the stale check, so even a late delivery keeps the alarm
        // chain going.
        scheduleAlarms(context, false)
        val app = context.applicationContext as EzanVaktiApplication
        if (settings.getBoolean("isongoing", true) && !app.widgetUpdater!!.isConnected()) {
            app.widgetUpdater!!.scheduleWidgetWork()
        }

        // 20 dakikadan eski alarmlar yok sayılır
        if (Date().time - triggerTime > 1200000L) {
            // Trigger times more than 1,200,000 ms (20 minutes) old end here; for example, a 12:00
            // alarm delivered at 12:25 shows nothing.
            return
        }
        try {
            DataSyncListenerService.sendWearData(context)
        } catch (e: Exception) {
        }

        // The screen counts as on when any display is not off. A warning for gunes (index 2) is
        // treated like a screen-on case.
        val ekranAcik = isScreenOn(context) or (type == 2 && prayerIndex == 2)
        var sesdeac = ekranAcik
        // sesdeac chooses a notification over the full-screen activity. With notifyOnly it just
        // mirrors the screen state. Otherwise a lit screen leads to a notification only while
        // notify_whenscreenon is true. For example, screen off with notifyOnly false gives sesdeac
        // false, and the activity path is taken.
        if (!pt.notifyOnly) sesdeac =
            ekranAcik && settings.getBoolean("notify_whenscreenon", true)
        if (isTV) {
            // On a TV, the alert goes to TvService when the set is interactive or tvalarmswhenoff
            // allows it, and only if that prayer's azan or warning toggle is on. Nothing else in
            // this method runs on TV.
            val sonuuarilarAcik = settings.getBoolean("tvalarmswhenoff", false)
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val interactive = powerManager.isInteractive
            if ((interactive || sonuuarilarAcik) &&
                (type == 1 && pt.getEzanToggle(prayerIndex) || type == 2 && pt.getWarnToggle(prayerIndex))
            ) {
                val tvIntent = Intent("com.draverio.ezanvakti.tv_uyari_verildi")
                tvIntent.setClass(context, TvService::class.java)
                tvIntent.putExtra("vakitAdi", this.getPrayerLabel(prayerIndex, context))
                tvIntent.putExtra("vakitSirasi", prayerIndex)
                tvIntent.putExtra("saat", triggerTime)
                tvIntent.putExtra("tip", type)
                PermissionChecker.startService(context, tvIntent)
            }
        } else {
            // For azans other than gunes, records which prayer was called and when. It schedules
            // the on-time reminder job with vaktindefirst and vaktindesiklik when isvaktinde is
            // on.
            if (prayerIndex != 2 && type == 1) {
                settings.edit().putInt("okunansonvakit", prayerIndex).apply()
                settings.edit().putLong("okunanvakitzamani", triggerTime).apply()
                if (settings.getBoolean("isvaktinde", false)) {
                    VaktindeKilJob.scheduleReminderJob(
                        context, triggerTime,
                        settings.getInt("vaktindefirst", 2),
                        settings.getInt("vaktindesiklik", 1)
                    )
                }
            }

            if (type == 1 && prayerIndex != 2) {
                try {
                    // Switches to vibrate for getSilentDuration minutes after the azan. On Friday
                    // (Date.day 5) with fridayTracking on, the noon prayer is skipped here and
                    // left to the Cuma_Ayar handling.
                    val toplamDakika = pt.getSilentDuration(prayerIndex)
                    // Cuma öğlesi ayrı ayarlanıyorsa burada susturulmaz
                    if (toplamDakika > 0 && (!pt.fridayTracking || Date().day != 5 || prayerIndex != 3)) {
                        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                        var episode = 0
                        // If the ringer mode cannot be read, episode stays 0, which is not
                        // RINGER_MODE_NORMAL, so nothing is silenced.
                        try {
                            episode = am!!.ringerMode
                        } catch (e: Exception) {
                        }
                        if (episode == AudioManager.RINGER_MODE_NORMAL) {
                            val volumePrevious = am!!.getStreamVolume(AudioManager.STREAM_RING)
                            if (AppHelper.isNotificationPolicyDenied(context)) {
                                showSilenceNotification(context)
                            } else {
                                try {
                                    am.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                                } catch (securityException: SecurityException) {
                                }
                            }
                            // Süre dolunca eski zil durumuna dönmek için alarm kur
                            val calendar = Calendar.getInstance()
                            val date = Date()
                            val previous = date.time
                            // The restore time is now plus toplamDakika minutes; for example, 20
                            // minutes after a 13:00 delivery gives 13:20.
                            date.time = toplamDakika * ONE_MINUTE_MS + previous
                            calendar.time = date

                            val donintent = Intent("com.draverio.ezanvakti.Cuma_Ayar")
                            donintent.setClass(context, AlarmReceiver::class.java)
                            donintent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_FROM_BACKGROUND
                            )
                            donintent.putExtra("action", "Don")
                            donintent.putExtra("volume", volumePrevious)
                            donintent.putExtra("durum", episode)
                            // Request code 88888 with FLAG_UPDATE_CURRENT keeps one pending
                            // restore across prayers, separate from the Friday code 2227. A newer
                            // silence updates its extras and its time.
                            val pending = PendingIntent.getBroadcast(
                                context, 88888,
                                donintent,
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                            if (alarmManager != null) {
                                if (isx)
                                    alarmManager.setAlarmClock(
                                        AlarmManager.AlarmClockInfo(
                                            calendar.timeInMillis,
                                            pending
                                        ), pending
                                    )
                                else
                                    alarmManager.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                                        pending
                                    )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // The full-screen path is taken only when notifyOnly is off, no lit-screen
            // notification applies, and this is not already a notificationmode retry.
            if (!pt.notifyOnly && !sesdeac && !intent.hasExtra("notificationmode")) {
                val en: String
                val voice: Intent = if (type == 1) {
                    Intent(context, EzanOkuyanActivity::class.java)
                } else {
                    Intent(context, UyariVerenActivity::class.java)
                }
                try {
                    try {
                        voice.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } catch (e: Exception) {
                    }
                    voice.addFlags(Intent.FLAG_FROM_BACKGROUND)
                } catch (e: Exception) {
                }
                en = getPrayerLabel(prayerIndex, context)
                voice.putExtra("vakitAdi", en)
                voice.putExtra("vakitSirasi", prayerIndex)
                voice.putExtra("saat", triggerTime)
                // Returns before arming the retry or starting anything when the prayer's azan
                // toggle (for tip 1) or warning toggle (for tip 2) is off.
                if ((type != 1 || !pt.getEzanToggle(prayerIndex)) && (type != 2 || !pt.getWarnToggle(
                        prayerIndex
                    ))
                ) {
                    return
                }
                // ekran açılamazsa bildirim moduna geçmek için kontrol alarmı
                scheduleCheckActivity(context, intent, isx)
                try {
                    // The activity starts after the 8-second check is armed. If the start fails or
                    // is blocked, the check_activity broadcast brings the alert back with
                    // notificationmode.
                    context.startActivity(voice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // overlay izni yoksa ayarlar bildirimi göster
                if (intent.hasExtra("notificationmode") && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // On a notificationmode retry on API 29+, the overlay permission notification
                    // is shown when overlays are not allowed or when the isMIUI probe succeeds.
                    var isMIUI = false
                    try {
                        @SuppressLint("PrivateApi") val c =
                            Class.forName("android.os.SystemProperties")
                        val m = c.getMethod("get", String::class.java)
                        val prop = m.invoke(c, "ro.miui.ui.version.code") as String?
                        isMIUI = !TextUtils.isEmpty(prop)
                    } catch (e: Exception) {
                    }

                    if (!Settings.canDrawOverlays(context) || isMIUI) {
                        showOverlayPermissionNotification(context)
                    }
                }

                val tzAd: String?
                var varsayilanSaat = Date()
                if (type == 1) {
                    val broadcastManager = LocalBroadcastManager.getInstance(context)
                    broadcastManager.sendBroadcast(Intent("com.draverio.ezanvakti.WEAR_UPDATE"))
                    tzAd = intent.extras!!.getString("vakitAdi")

                    // The time shown for the azan: sabah uses the alarm's own trigger time, and
                    // the other prayers use today's stored times.
                    when (prayerIndex) {
                        1 -> varsayilanSaat.time = triggerTime
                        2 -> varsayilanSaat = pt.today.lastCity
                        3 -> varsayilanSaat = pt.today.lastMethod
                        4 -> varsayilanSaat = pt.today.lastDistance
                        5 -> varsayilanSaat = pt.today.lastPrefs
                        6 -> varsayilanSaat = pt.today.lastAlarm
                    }
                    // Each azan delivery resets kilinansonvakit to 0.
                    settings.edit().putInt("kilinansonvakit", 0).apply()
                    if (pt.getEzanToggle(prayerIndex)) {
                        val tts = pt.notifyVoiceOnly
                        var showNoti = true
                        // Voice-only mode plays through OnlyVoiceService. A notification is still
                        // shown only when Android 12+ refuses the foreground start with
                        // ForegroundServiceStartNotAllowedException; other start failures show
                        // nothing.
                        if (tts) {
                            val myIntent = Intent(context, OnlyVoiceService::class.java)
                            myIntent.putExtra("vakitAdi", getPrayerLabel(prayerIndex, context))
                            myIntent.putExtra("vakitSirasi", prayerIndex)
                            myIntent.putExtra("saat", triggerTime)
                            myIntent.putExtra("tip", type)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                context.startService(myIntent)
                                showNoti = false
                            } else {
                                try {
                                    context.startForegroundService(myIntent)
                                    showNoti = false
                                } catch (e: Exception) {
                                    // servis başlatılamadıysa bildirim gösterilir
                                    showNoti =
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException
                                }
                            }
                        }
                        if (showNoti) {
                            val is24 = settings.getBoolean("is24", true)
                            val profileId = pt.profileId
                            showAzanNotification(
                                varsayilanSaat,
                                prayerIndex,
                                tzAd,
                                context,
                                type,
                                0,
                                is24,
                                profileId
                            )
                        }
                    }
                } else {
                    if (type == 2 && pt.getWarnToggle(prayerIndex)) {
                        tzAd = intent.extras!!.getString("vakitAdi")
                        val getNextPrayerVal =
                            StringUtil.millisUntil(pt.nextPrayer.nextPrayerDate.time)
                        // Minutes until the next prayer, rounded up by adding one after integer
                        // division: 870,000 ms (14.5 minutes) gives 14 + 1 = 15.
                        val getNextPrayerDelta = getNextPrayerVal.toInt() / 60000 + 1
                        // Follows the same voice-only rule as the azan path, except that the shown
                        // time becomes now when the notification fallback is used. Below API O the
                        // service is started and no notification is shown.
                        if (pt.notifyVoiceOnly) {
                            val myIntent =
                                Intent(context, OnlyVoiceService::class.java)
                            myIntent.putExtra("vakitAdi", tzAd)
                            myIntent.putExtra("vakitSirasi", prayerIndex)
                            myIntent.putExtra("saat", triggerTime)
                            myIntent.putExtra("tip", type)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                context.startService(myIntent)
                            } else {
                                var showNoti = true
                                try {
                                    context.startForegroundService(myIntent)
                                    showNoti = false
                                } catch (iae: Exception) {
                                    // servis başlatılamadıysa bildirim gösterilir
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && iae is ForegroundServiceStartNotAllowedException) {
                                        varsayilanSaat = Date()
                                    } else {
                                        showNoti = false
                                    }
                                }
                                if (showNoti) {
                                    val is24 = settings.getBoolean("is24", true)
                                    val profileIndex = pt.profileId
                                    showAzanNotification(
                                        varsayilanSaat,
                                        prayerIndex,
                                        tzAd,
                                        context,
                                        type,
                                        getNextPrayerDelta,
                                        is24,
                                        profileIndex
                                    )
                                }
                            }
                        } else {
                            varsayilanSaat = Date()
                            val is24 = settings.getBoolean("is24", true)
                            val profileIndex = pt.profileId
                            showAzanNotification(
                                varsayilanSaat,
                                prayerIndex,
                                tzAd,
                                context,
                                type,
                                getNextPrayerDelta,
                                is24,
                                profileIndex
                            )
                        }
                    }
                }
                // Widgets are refreshed after either notification path. The context here is the
                // application context that onReceive passes through handleIntent.
                val application = context as EzanVaktiApplication
                application.widgetUpdater!!.updateWidgets()
                try {
                    // A GPS refresh is queued only when cityIndex is 0, or for an azan when
                    // iscamisessiz is on; otherwise the method returns here.
                    if (pt.cityIndex != 0 && (type != 1 || !settings.getBoolean("iscamisessiz", false))) {
                        return
                    }
                    val svcIntent =
                        Intent(context, EzanProfileService::class.java)
                    svcIntent.action = "com.draverio.ezanvakti.gpsupdate"
                    EzanProfileService.enqueue(context, svcIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Releases the lock only if it is held, so a second call in the same delivery does nothing.
     * Exceptions are ignored.
     */
    fun releaseWakeLock() {
        try {
            val wl = this.wakeLock
            if (wl != null && wl.isHeld) this.wakeLock!!.release()
        } catch (e: Exception) {
        }
    }

    /**
     * Entry point for every broadcast. It caches preferences, takes a short partial wake lock, and
     * handles five actions inline: relay, reminder close, region server, ongoing widget and
     * snooze. It passes the rest to handleIntent with the application context.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val ct = context.applicationContext
        if (this.settings == null) {
            this.settings = ct.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
        val settings = this.settings!!
        val action = intent.action ?: return
        try {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (pm != null) {
                // The acquire is timed, so the lock lapses after WAKE_LOCK_MS (1 s) even if
                // releaseWakeLock is never reached.
                val wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
                wakeLock = wl
                wl.acquire(WAKE_LOCK_MS)
            }
        } catch (e: Exception) {
        }
        if (action == "com.draverio.ezanvakti.uyariverildireceiver") {
            TimeUtil.sendLocal("com.draverio.ezanvakti.uyariverildi", LocalBroadcastManager.getInstance(ct))
            releaseWakeLock()
            return
        }
        if (action == "com.draverio.ezanvakti.close_vaktindekil_job") {
            // Closing the reminder marks the last called prayer as prayed by copying
            // okunansonvakit into kilinansonvakit, then removes the reminder notification.
            settings.edit().putInt("kilinansonvakit", settings.getInt("okunansonvakit", 0))
                .apply()
            val nm = ct.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            Objects.requireNonNull(nm).cancel(VaktindeKilService.notID)
            releaseWakeLock()
            return
        }
        if (action == "com.draverio.ezanvakti.masjeed_region_server") {
            EzanProfileService.enqueue(ct, intent)
            releaseWakeLock()
            return
        }
        if (action == "com.draverio.ezanvakti.check_ongoing_widget") {
            val isOnGo = settings.getBoolean("isongoing", true)
            if (isOnGo) {
                try {
                    // refreshOngoing runs on a new thread so the widget scheduling happens off the
                    // receiver's thread.
                    val t = Thread {
                        refreshOngoing(ct)
                    }
                    t.start()
                } catch (e: Exception) {
                }
            }
            releaseWakeLock()
            return
        }
        // Snooze from a warning: closes the notification, then sets a new warning alarm 10 minutes
        // later, never at or after the prayer time.
        if (action == "com.draverio.ezanvakti.ertele") {
            try {
                val bundle = intent.extras!!
                val id = bundle.getInt("id")
                val nm = ct.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                Objects.requireNonNull(nm).cancel(id)
            } catch (e: Exception) {
            }
            try {
                val pt = PrayerTimes(ct)
                val updateTimes = pt.today
                // Date(0) remains for unknown indices, so the time check below returns at once.
                var cyp = Date(0)
                when (intent.extras!!.getInt("vakitSirasi")) {
                    1 -> cyp = updateTimes.lastLocation
                    2 -> cyp = updateTimes.lastCity
                    3 -> cyp = updateTimes.lastMethod
                    4 -> cyp = updateTimes.lastDistance
                    5 -> cyp = updateTimes.lastPrefs
                    6 -> cyp = updateTimes.lastAlarm
                }
                val cal = Calendar.getInstance()
                // If the prayer time has already passed, only a toast is shown and no alarm is
                // set.
                if (cal.time.time > cyp.time) {
                    try {
                        Toast.makeText(ct, if (pt.localMode == 1)
                            "Hedef vakit saati geçtiği için alarm kurulamadı!"
                        else
                            "The time is over for the target azan. Alarm not set!", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                    return
                }
                cal.add(Calendar.MINUTE, 10)
                // When 10 minutes would overshoot, the alarm moves to one minute before the
                // prayer. For a 12:30 prayer snoozed at 12:25, 12:35 is past the prayer, so 12:29
                // is used.
                if (cal.time.time > cyp.time) {
                    cal.timeInMillis = cyp.time - ONE_MINUTE_MS
                    try {
                        Toast.makeText(ct, if (pt.localMode == 1)
                            "Erteleme zamanı vakit saatini geçtiği için vakitten bir dk öncesine alarm kuruldu!"
                        else
                            "Target time value bigger than delayed time. alarm set 1 minute before azan.", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                }
                val intentAlarm = Intent(ct, AlarmReceiver::class.java)
                intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentAlarm.action = "com.draverio.ezanvakti.NOTIFICATION_ALERT"
                intentAlarm.putExtra("vakitAdi", intent.extras!!.getString("vakitAdi"))
                intentAlarm.putExtra("vakitSirasi", intent.extras!!.getInt("vakitSirasi"))
                // The re-delivery comes back as a warning (tip 2) through NOTIFICATION_ALERT, with
                // saat set to the new time, so the 20-minute stale check in handleAlert measures
                // from the snooze time.
                intentAlarm.putExtra("tip", 2)
                intentAlarm.putExtra("saat", cal.timeInMillis)

                // Here isusealarm defaults to false, unlike true elsewhere, so an unset preference
                // uses setExactAndAllowWhileIdle.
                val alarmType = settings.getBoolean("isusealarm", false)

                // The one-minute-before time can already be past when the snooze is pressed in the
                // last minute; in that case no alarm is set.
                if (cal.timeInMillis < Date().time) {
                    return
                }
                // Request code 1111, together with the cancel before setting, keeps at most one
                // pending snooze.
                val pendingIntent = PendingIntent.getBroadcast(
                    ct, 1111,
                    intentAlarm,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
                val alarmManager = ct.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                if (alarmType) alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(cal.timeInMillis, pendingIntent),
                    pendingIntent
                )
                else alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, cal.timeInMillis,
                    pendingIntent
                )
                val ed = settings.edit()
                // isertelendi records that a snooze was set.
                ed.putBoolean("isertelendi", true)
                ed.apply()
            } catch (yao: Exception) {
                yao.printStackTrace()
            }
            releaseWakeLock()
            return
        }
        try {
            // Broadcasts without extras stop here and never reach handleIntent.
            if (intent.extras == null) {
                return
            }
            handleIntent(ct, intent, settings)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        releaseWakeLock()
    }

    /**
     * Ekran etkinliği açılamazsa bildirim moduyla yeniden denemek için 8 sn sonraya alarm kurar.
     */
    @SuppressLint("NewApi")
    fun scheduleCheckActivity(
        context: Context,
        intent: Intent,
        isusealarm: Boolean
    ) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (am != null) {
            val intentInterval = Intent("com.draverio.ezanvakti.check_activity")
            intentInterval.setClass(context, AlarmReceiver::class.java)

            // Copies all original extras (tip, saat, vakitSirasi, vakitAdi) so handleAlert can run
            // the same alert again, while notificationmode forces the notification path.
            if (intent.extras != null) intentInterval.putExtras(intent.extras!!)
            intentInterval.putExtra("notificationmode", true)
            // Request code 69 with FLAG_UPDATE_CURRENT keeps a single pending check; a newer alert
            // replaces its extras.
            val piInterval =
                PendingIntent.getBroadcast(
                    context, 69,
                    intentInterval,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            if (isusealarm) {
                am.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        Date().time + 8 * 1000L,
                        piInterval
                    ), piInterval
                )
                return
            }
            am.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                Date().time + 8 * 1000L, piInterval
            )
        }
    }

    companion object {
        private const val PREF_NAME = "AYARLAR"
        private const val ONE_MINUTE_MS = 60000L
        private const val WAKE_LOCK_TAG = "ezanvakti:receiver"
        private const val WAKE_LOCK_MS = 1000L

        // bildirim türleri: 1 = ezan, 2 = vakit öncesi uyarı
        private const val NOTIFICATION_ALERT = 1
        /**
         * These are the only two bildirimTuru values that showAzanNotification compares against.
         */
        private const val NOTIFICATION_ALERT_EARLY = 2

        @JvmStatic
        fun deleteLoudChannel(context: Context, channelId: String?) {
            // Deletes a channel only on API 26+, only for a non-empty id, and only when its
            // importance is above IMPORTANCE_LOW. Missing or quiet channels are left as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(channelId)) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = nm.getNotificationChannel(channelId)
                if (channel != null && channel.importance > NotificationManager.IMPORTANCE_LOW) {
                    nm.deleteNotificationChannel(channelId)
                }
            }
        }

        @JvmStatic
        fun showSilenceNotification(context: Context) {
            // Notification id 21 on the silence channel, pointing to the notification policy
            // access settings. The vibration flag comes from the application's prefs, not the
            // receiver's cached settings, so this static method works without an instance. Above
            // API 30 the intent is FLAG_ONE_SHOT and immutable.
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val intent = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
            val b = NotificationCompat.Builder(context, "silence_channel_Id")
            b.setContentTitle(context.getString(R.string.izin_gerekli))
            b.setContentText(context.getString(R.string.sessiz_izin_aciklama))
            b.setLargeIcon(null as Bitmap?)
            val vibrate = (context.applicationContext as EzanVaktiApplication).prefs!!
                .getBoolean("isvibration", true)
            if (vibrate) b.setVibrate(longArrayOf(0, 100, 0, 100))
            val sdk = Build.VERSION.SDK_INT
            val pi = PendingIntent.getActivity(
                context,
                7,
                intent,
                if (sdk > 30) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            b.setContentIntent(pi)
            b.setPriority(NotificationCompat.PRIORITY_HIGH)
            b.setSmallIcon(R.drawable.ic_stat_warning)
            b.setAutoCancel(true)
            b.addAction(R.drawable.ic_settings_action, context.getString(R.string.ayarlar_ac), pi)
            if (sdk > 25) {
                val channel = NotificationChannel(
                    "silence_channel_Id",
                    "Silence",
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setBypassDnd(true)
                channel.setShowBadge(true)
                val attrib = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                channel.setSound(
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sessiz),
                    attrib
                )
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(0, 100, 0, 100)
                nm!!.createNotificationChannel(channel)
                b.setChannelId("silence_channel_Id")
            }
            val style = NotificationCompat.BigTextStyle(b)
            style.bigText(
                context.getString(R.string.sessiz_izin_aciklama)
                    .subSequence(0, context.getString(R.string.sessiz_izin_aciklama).length)
            )
            val notification = style.build()
            if (nm != null) {
                nm.notify(21, notification)
            }
        }

        @JvmStatic
        fun isScreenOn(context: Context): Boolean {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
                ?: return false
            var on = false
            // Any display not in STATE_OFF counts as on. Without a DisplayManager the result is
            // false.
            for (display in displayManager.displays) {
                if (display.state != Display.STATE_OFF) {
                    on = true
                }
            }
            return on
        }

        @JvmStatic
        fun refreshOngoing(context: Context) {
            // Schedules widget work only when an updater exists and reports that it is not
            // connected.
            if ((context.applicationContext as EzanVaktiApplication).widgetUpdater != null
                && !(context.applicationContext as EzanVaktiApplication).widgetUpdater!!.isConnected()
            ) {
                (context.applicationContext as EzanVaktiApplication).widgetUpdater!!.scheduleWidgetWork()
            }
        }
    }
}
