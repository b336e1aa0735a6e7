/*
 * Shows a full-screen alert when a prayer time arrives, plays the azan through a MediaPlayer,
 * posts a matching notification and closes itself after a while or when the user dismisses it.
 * Setup runs from onCreate into onNewIntent, which reads settings and intent extras, resolves
 * vakitDate from PrayerTimes and then calls initPrayerScreen. That method either finishes the
 * activity or wires the buttons, starts or suppresses playback and posts the notification.
 * Playback state lives in shared fields (mediaPlayer, isPlaying, savedVolume, streamType), which
 * the buttons, key events, the face-down sensor, completion and error listeners, broadcasts and
 * the timeout reset. Handler message 1 and each onResume call closeIfExpired, and stopReceiver
 * lets broadcasts close the screen or refresh the feed adapter.
 */
package com.draverio.ezanvakti

import app.home.FeedAdapter
import broadcast.LocalBroadcast
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.draverio.ezanvakti.receivers.AlarmReceiver
import com.draverio.ezanvakti.servisler.WidgetServiceManager
import com.draverio.ezanvakti.stories.StoryLoader
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import time.TimeUtil
import app.landebex.AlertSoundPicker
import app.landebex.AppHelper
import app.landebex.ContentItem
import app.landebex.DateUtils
import app.landebex.LandebexRepository
import app.landebex.PrayerTimes
import app.db.TranslationDbHelper
import app.quran2.QuranDatabase
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.pow
import kotlin.math.sqrt
import model.Verse

/**
 * Open so that subclasses can override the three members marked open: cancelNotification,
 * initPrayerScreen and showNotification. The lifecycle runs onCreate, then onNewIntent, then
 * initPrayerScreen, then showNotification, in that order.
 */
open class EzanOkuyanActivity : AppCompatActivity() {
    /**
     * Stops the azan when the device lies face down. It is registered in initPrayerScreen only
     * when easyMute and hasSensor are both true, and it unregisters itself on the first face-down
     * reading.
     */
    val shakeListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0].toDouble()
            val y = event.values[1].toDouble()
            val z = event.values[2].toDouble()
            // The 1.0E-6 keeps the magnitude above zero, so the division below never divides by
            // zero. Example: x = y = 0.5 and z = -9.7 give a magnitude of about 9.726 and a ratio
            // of about -0.997, which is below -0.95, so the sound stops. The -0.95 bound allows a
            // tilt of about 18 degrees from flat.
            val magnitude = sqrt(
                (x.pow(2.0) + y.pow(2.0)) + z.pow(2.0) + 1.0E-6
            )
            // Device turned face down
            if (z / magnitude < -0.95) {
                try {
                    // Unregistering first means later sensor events do not try to stop a player
                    // that is already released.
                    sensorManager!!.unregisterListener(this)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                try {
                    // When the player is already gone, the !! throws and the catch also skips
                    // hiding stopImage, but restoreSavedVolume below still runs.
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    stopImage!!.visibility = View.GONE
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                restoreSavedVolume()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Message 1 is the auto-close timer. initPrayerScreen and onNewIntent post it 2,400,000 ms (40
     * minutes) ahead, onPause and the close paths remove it, and when it fires closeIfExpired
     * makes the decision.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // closeIfExpired closes only once more than 2,100,000 ms have passed since
            // alarmStartDate. Otherwise the message is consumed and nothing here posts another
            // one.
            if (msg.what == 1) {
                closeIfExpired()
            }
        }
    }

    /**
     * Registered through registerStopReceiver for the two actions below, both locally and with the
     * system. onStop and onDestroy unregister it, and onRestart registers it again.
     */
    val stopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the two actions added to stopFilter reach this receiver.
            when (intent.action!!) {
                "com.draverio.ezanvakti.kuran.notification.stop" -> {
                    // Lets the feed adapter update its radio entry when the Quran notification is
                    // stopped. adapter stays null until onResume builds it, so before then the
                    // call is skipped.
                    adapter?.refreshRadioItem()
                }
                "com.draverio.ezanvakti.uyariverildi" -> {
                    // Closes at once when this action arrives: the timer is removed, the player
                    // released and the activity finished, and isPlaying is reset afterwards.
                    handler.removeMessages(1)
                    releasePlayer()
                    try {
                        onPause()
                        finish()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                    isPlaying = false
                }
            }
        }
    }

    /**
     * The intent last passed to onNewIntent; its extras supply vakitIndex, vakitTime and
     * vakitName.
     */
    var launchIntent: Intent? = null
    /**
     * Screen interactivity sampled in onNewIntent before setup. onResume uses it to skip building
     * the feed when the screen was off at launch.
     */
    var wasScreenOn = false
    var hasSensor = true
    /**
     * Only onAzanCompleted sets this, and onStop releases it if it is still held.
     */
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * Only getPrayerKey sets this, to true, when lastPrayedVakit matches the preceding index, and
     * no shown code resets it. When it is true, initPrayerScreen shows the single close button
     * instead of the confirm and dismiss pair.
     */
    var isConfirmed = false
    /**
     * Copied from azanData.missedTracking in initPrayerScreen.
     */
    var isMissed = false
    /**
     * Prayer index from the "vakitSirasi" extra; it stays -1 when the intent has no "vakitAdi"
     * extra. It also serves as the notification id and as the PendingIntent request code.
     */
    var vakitIndex = -1
    /**
     * Verse text read in showNotification when no Landebex item exists.
     */
    var statusText: String? = null
    /**
     * Loaded from "vaktinsonayeti" and reused by showNotification as the id of the verse shown.
     * Its last three digits and the digits before them are split into a number and a one-based
     * index into SurahNamesArray.
     */
    var confirmCode = 0
    var isOnTimeAlert = false
    var azanData: PrayerTimes? = null
    var vakitName: String? = null
    var displayMetrics: DisplayMetrics? = null
    /**
     * The single current player. Stop paths set it to null after release, so later paths find
     * nothing to stop.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Holds "volumeas" + 2. The value 6 takes a separate path on STREAM_MUSIC scaled by appVolume;
     * other values go to setAudioStreamType unchanged.
     */
    var streamType = 0
    var recyclerView: RecyclerView? = null
    var adapter: FeedAdapter? = null
    var prefs: SharedPreferences? = null
    /**
     * Item list built by buildVakitList and handed to FeedAdapter in onResume.
     */
    var vakitList: ArrayList<Int> = ArrayList()
    var stopImage: ImageView? = null
    /**
     * Start point for the expiry check. initPrayerScreen first sets it to now, then to vakitDate
     * when the prayer time is within 15 minutes, so in that case the age is counted from the
     * prayer time.
     */
    var alarmStartDate: Date? = null
    var easyMute = false
    var locale = 0
    var localeTag: String? = null
    /**
     * Stream volume to restore, or -1 when nothing was changed. Each restore sets it back to -1,
     * so the volume is restored at most once.
     */
    var savedVolume = -1
    var sensorManager: SensorManager? = null
    var calendarHelper: HijriCalendar? = null
    var hicriOffset = 0
    /**
     * Nullable, so it is always compared with == true. It keeps initPrayerScreen from starting a
     * second azan over a running one.
     */
    var isPlaying: Boolean? = false

    /**
     * Milliseconds from the "saat" extra. It is 0 when the extra is absent, and formatElapsed then
     * returns an empty string.
     */
    var vakitTime: Long = 0
    /**
     * Prayer time resolved in onNewIntent. initPrayerScreen and showNotification dereference it
     * with !!, so it must be set before they run.
     */
    var vakitDate: Date? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var countdownView: TextView? = null
    var footerLayout: LinearLayout? = null
    var bannerLayout: LinearLayout? = null
    /**
     * Set by onConfigurationChanged; onCreate returns right after its super call when this is
     * true.
     */
    var configChanged = false
    var useAlarm = false
    var playerFactory: AlertSoundPicker? = null
    /**
     * Last Landebex item found by showNotification, or null.
     */
    var currentVakit: ContentItem? = null
    var isCelcius = true
    var repeatAzan = false
    var audioManager: AudioManager? = null
    var accelerometer: Sensor? = null
    /**
     * Percentage from "appsepesificvolume" with a default of 50. It is applied as appVolume × 0.01
     * only when streamType is 6.
     */
    var appVolume = 50
    var timeFormatter: DateUtils? = null
    /**
     * Read from "kilinansonvakit" before initPrayerScreen resets that key to 0, so getPrayerKey
     * still sees the previous value.
     */
    var lastPrayedVakit = 0
    /**
     * Kept so that onRestart can register stopReceiver again after onStop has unregistered it. It
     * stays null until initPrayerScreen reaches the within-15-minutes branch, so before then
     * onRestart registers nothing.
     */
    private var stopFilter: IntentFilter? = null

    /**
     * Maps vakitIndex to the display string used in the "kilindi_mi" subtitle. Index 2 gives
     * R.string.gunes, and any value outside 1 to 6, including the initial -1, gives an empty
     * string.
     */
    fun getPrayerName(): String {
        return when (vakitIndex) {
            1 -> getString(R.string.yatsi)
            2 -> getString(R.string.gunes)
            3 -> getString(R.string.sabah)
            4 -> getString(R.string.ogle)
            5 -> getString(R.string.ikindi)
            6 -> getString(R.string.aksam)
            else -> ""
        }
    }

    /**
     * Describes the time since timestamp in the largest fitting unit. Example: 5,400,000 ms ago
     * gives hours = 1 and minutes = 90 - 60 = 30, so the result is "1", the saatyok text, "30" and
     * the dakika text. A timestamp in the future gives a negative diff and lands in the first
     * branch.
     */
    fun formatElapsed(timestamp: Long): String {
        // 0 is the value vakitTime keeps when the intent had no "saat" extra.
        if (timestamp == 0L) return ""
        try {
            val diff = Date().time - timestamp
            return if (diff < 60_000L) {
                getString(R.string.simdi)
            } else if (diff < 3_600_000L) {
                String.format("%d", diff / 60_000L) + " " + getString(R.string.dakika)
            } else if (diff < 86_400_000L) {
                val hours = diff / 3_600_000L
                // Minutes left after whole hours, computed from the total minutes rather than with
                // %.
                val minutes = (diff / 60_000L) - hours * 60L
                String.format("%d", hours) + " " + getString(R.string.saatyok) + " " + minutes + " " + getString(R.string.dakika)
            } else {
                String.format("%d", diff / 86_400_000L) + " " + getString(R.string.gunyok)
            }
        } catch (ignored: Exception) {
            return ""
        }
    }

    /**
     * Cancels by vakitIndex, the same id that showNotification posts with.
     */
    open fun cancelNotification() {
        NotificationManagerCompat.from(this).cancel(vakitIndex)
    }

    /**
     * Clears the field before stopping, so a callback reached during stop or release sees null. A
     * failing stop, for instance on a player that was never prepared, is ignored and release still
     * runs.
     */
    private fun releasePlayer() {
        try {
            mediaPlayer?.let {
                mediaPlayer = null
                try {
                    it.stop()
                } catch (ignored: Exception) {}
                it.release()
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Writes savedVolume back to STREAM_RING when streamType is the ring stream and to
     * STREAM_MUSIC otherwise, which covers both places where initPrayerScreen saves a volume.
     * Several stop paths below repeat the same block inline.
     */
    private fun restoreSavedVolume() {
        try {
            if (savedVolume != -1) {
                (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Returns true and tears down the screen when more than 2,100,000 ms (35 minutes) have passed
     * since alarmStartDate; otherwise it returns false with no side effects. Because
     * alarmStartDate becomes vakitDate, a screen opened 10 minutes before the prayer time counts
     * as expired from 45 minutes after it opened. alarmStartDate!! requires initPrayerScreen to
     * have run first.
     */
    fun closeIfExpired(): Boolean {
        val age = TimeUtil.now() - alarmStartDate!!.time
        if (age > 2_100_000L) {
            releasePlayer()
            restoreSavedVolume()
            try {
                if (easyMute && hasSensor) {
                    sensorManager?.unregisterListener(shakeListener)
                }
            } catch (ignored: Exception) {}
            handler.removeMessages(1)
            try {
                onPause()
                finish()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            isPlaying = false
            return true
        }
        return false
    }

    /**
     * Treats a missing PowerManager as an interactive screen.
     */
    fun isScreenInteractive(): Boolean {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager?
        if (powerManager != null) {
            return powerManager.isInteractive
        }
        return true
    }

    /**
     * Decides whether the alert is still current. If it is, this method cancels the pending
     * AlarmReceiver check, clears notifications, registers stopReceiver, fills the buttons, starts
     * or suppresses the azan and posts the notification. The success path returns early; every
     * other path finishes the activity. It needs prefs, vakitDate, azanData, stopImage and
     * playerFactory, all set first by onNewIntent.
     */
    open fun initPrayerScreen() {
        alarmStartDate = Date()
        useAlarm = prefs!!.getBoolean("isusealarm", false)
        sendBroadcast(Intent("com.draverio.ezanvakti.WEAR_UPDATE"))
        repeatAzan = prefs!!.getBoolean("ezanduasi", false)
        isOnTimeAlert = prefs!!.getBoolean("isvaktinde", false)
        lastPrayedVakit = prefs!!.getInt("kilinansonvakit", 0)
        app.jvm.internal.LocaleHelper.applyLanguage(this, prefs)
        confirmCode = prefs!!.getInt("vaktinsonayeti", 0)
        isCelcius = prefs!!.getBoolean("iscelcius", true)
        hicriOffset = prefs!!.getInt("hicriduzeltmeint", 0)

        // The absolute value treats early and late alike. Example: shown 10 minutes after the
        // prayer time gives 600,000 ms and setup continues; shown 20 minutes after gives 1,200,000
        // ms and the screen closes.
        val timeDiff = Math.abs(TimeUtil.now() - vakitDate!!.time)
        if (timeDiff > 900_000L) {
            // More than 15 minutes away from the prayer time – stop sound and close
            handler.removeMessages(1)
            try {
                // Outside the window, any existing player is stopped and released before the
                // finish() at the end.
                if (mediaPlayer != null) {
                    try {
                        if (easyMute && hasSensor) {
                            sensorManager?.unregisterListener(shakeListener)
                        }
                    } catch (ignored: Exception) {}
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                    }
                    mediaPlayer!!.release()
                }
            } catch (ignored: Exception) {}
        } else {
            // Builds a PendingIntent matching the AlarmReceiver check_activity broadcast with
            // request code 69, so that alarmManager.cancel removes that scheduled check. Extras
            // are not part of Intent.filterEquals, so the notificationmode extra does not affect
            // the match.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (alarmManager != null) {
                val intent = Intent("com.draverio.ezanvakti.check_activity")
                intent.setClass(this, AlarmReceiver::class.java)
                intent.putExtra("notificationmode", true)
                val flags = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) // Android 12+
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_CANCEL_CURRENT
                val pendingIntent = PendingIntent.getBroadcast(this, 69, intent, flags)
                alarmManager.cancel(pendingIntent)
            }

            // Stores the time of this alert under "sonuyari".
            prefs!!.edit().putLong("sonuyari", Date().time).apply()
            alarmStartDate = vakitDate

            // Cancel notification ids 0 to 16
            try {
                val cancel = NotificationManagerCompat.from(this)
                for (i in 0..16) {
                    cancel.cancel(i)
                }
            } catch (ignored: Exception) {}

            // The filter is kept in stopFilter before registering, so onRestart can reuse it.
            val filter = IntentFilter().apply {
                addAction("com.draverio.ezanvakti.kuran.notification.stop")
                addAction("com.draverio.ezanvakti.uyariverildi")
            }
            stopFilter = filter
            registerStopReceiver(filter)

            // Index 2 never shows the azan screen. A prayer whose azan toggle is off also falls
            // through to removeMessages and finish below.
            if (vakitIndex != 2 && azanData!!.getEzanToggle(vakitIndex)) {
                // Records this index under "okunansonvakit" and clears "kilinansonvakit";
                // lastPrayedVakit already holds the earlier value.
                prefs!!.edit().putInt("okunansonvakit", vakitIndex).apply()
                TimeUtil.putInt(prefs, "kilinansonvakit", 0)
                isMissed = azanData!!.missedTracking

                titleView = findViewById(R.id.tv_title)
                subtitleView = findViewById(R.id.tv_subtitle)
                val dismissButton = findViewById<Button>(R.id.btn_dismiss)
                val confirmButton = findViewById<Button>(R.id.btn_confirm)
                bannerLayout = findViewById(R.id.lin_banner)
                footerLayout = findViewById(R.id.footer)
                countdownView = findViewById(R.id.tv_countdown)

                // Called for its side effect: it sets isConfirmed when lastPrayedVakit is the
                // index that precedes this one, and that flag picks the layout below. Example:
                // vakitIndex 4 with lastPrayedVakit 3 sets isConfirmed.
                getPrayerKey()

                // The confirm and dismiss pair appears only when missed tracking is on and the
                // previous prayer was not marked; otherwise a single close button appears.
                if (isMissed && !isConfirmed) {
                    titleView!!.text = getString(R.string.ezan_baslamistir, vakitName)
                    subtitleView!!.text = getString(R.string.kilindi_mi, getPrayerName())
                    dismissButton.setOnClickListener { onDismissClicked(it) }
                    confirmButton.setOnClickListener { onConfirmClicked(it) }
                } else {
                    titleView!!.text = getString(R.string.ezan_baslamistir, vakitName)
                    dismissButton.text = getString(R.string.kapat)
                    confirmButton.visibility = View.GONE
                    dismissButton.setOnClickListener { onCloseClicked(it) }
                }

                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                try {
                    // Normal ringer mode always plays. In silent or
                    // vibrate mode silentAction decides: 0 stays quiet, 1 vibrates once, and any
                    // other value plays anyway.
                    val ringerMode: String = if (audioManager!!.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                        // Example: with the ringer on vibrate and silentDelay 1, the result is
                        // "TITRE", which gives a one-second vibration and no player.
                        if (azanData!!.silentDelay == 0) "SESSIZ" else if (azanData!!.silentDelay == 1) "TITRE" else "CAL"
                    } else "CAL"

                    // When a player is already running, a repeated onNewIntent goes to the else
                    // branch instead of starting a second one.
                    if (ringerMode == "CAL" && isPlaying != true) {
                        // The file name stays empty for any index not listed, including 2. The
                        // profile suffix is appended only when profileId is above 0; for example,
                        // profileId 2 with index 3 gives "ogleezansesi2".
                        var fileName = ""
                        if (vakitIndex == 1) fileName = "sabahezansesi"
                        if (vakitIndex == 3) fileName = "ogleezansesi"
                        if (vakitIndex == 4) fileName = "ikindiezansesi"
                        if (vakitIndex == 5) fileName = "aksamezansesi"
                        if (vakitIndex == 6) fileName = "yatsiezansesi"
                        val fullName = if (azanData!!.profileId > 0) fileName + azanData!!.profileId else fileName

                        // The player comes from AlertSoundPicker. The error listener is attached
                        // before prepare, so a failing source goes through onAudioError.
                        mediaPlayer = playerFactory!!.createPlayer(fullName, "AYARLAR", azanData!!.city.label)
                        mediaPlayer!!.setOnErrorListener { mp, what, extra -> onAudioError(mp, what, extra) }
                        mediaPlayer!!.isLooping = false

                        // For streamType 6, the music stream is raised to two thirds of its
                        // maximum (a maximum of 15 gives 10) and the player volume is scaled by
                        // appVolume. The previous music volume goes to savedVolume, and because 6
                        // is not STREAM_RING the ring block below is skipped.
                        if (streamType == 6) {
                            savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, 0)
                            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                            val v = appVolume.toFloat() * 0.01f
                            mediaPlayer!!.setVolume(v, v)
                        } else {
                            mediaPlayer!!.setAudioStreamType(streamType)
                        }

                        // Outside normal ringer mode the ring stream is set to a third
                        // of its maximum; a maximum of 7 gives 2 by integer division.
                        if (streamType == AudioManager.STREAM_RING && audioManager!!.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                            savedVolume = audioManager!!.getStreamVolume(streamType)
                            audioManager!!.setStreamVolume(streamType, audioManager!!.getStreamMaxVolume(streamType) / 3, 0)
                        }

                        // This runs after the stream setup: during an active call the azan plays
                        // at a tenth, scaled by the app volume on the music stream.
                        try {
                            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                            // Example: streamType 6, appVolume 50 and an active call give 0.1 ×
                            // 0.5 = 0.05; without a call the result is 0.5, the same value set
                            // above.
                            val v = (if (tm.callState == TelephonyManager.CALL_STATE_OFFHOOK) 0.1f else 1.0f) *
                                (if (streamType == 6) appVolume * 0.01f else 1.0f)
                            mediaPlayer!!.setVolume(v, v)
                        } catch (ignored: Exception) {}

                        isPlaying = true
                        mediaPlayer!!.prepare()
                        // The player holds a partial wake lock while it plays, which keeps the CPU
                        // running with the screen off.
                        mediaPlayer!!.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
                        mediaPlayer!!.start()
                        if (easyMute && hasSensor) {
                            // The listener is registered only once
                            // playback has started, so turning the phone face down always finds a
                            // running player.
                            sensorManager!!.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
                        }
                        // The completion listener is set after start; onAzanCompleted then either
                        // plays the follow-up prayer or tears everything down.
                        mediaPlayer!!.setOnCompletionListener { mp -> onAzanCompleted(mp) }
                    } else {
                        // Reached for "SESSIZ", for "TITRE" and when a player is already running.
                        // Only "TITRE" vibrates, and the stop button is hidden in all three cases.
                        if (ringerMode == "TITRE") {
                            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
                            vibrator?.vibrate(1000L)
                        }
                        stopImage!!.visibility = View.INVISIBLE
                    }

                    // Clears "isertelendi" whether or not sound played, unless something above
                    // threw first.
                    val editor = prefs!!.edit()
                    editor.putBoolean("isertelendi", false)
                    editor.apply()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                // When the application has no widgetUpdater yet, one is created and no update is
                // requested; otherwise its widgets are updated.
                val appContext = application as EzanVaktiApplication
                if (appContext.widgetUpdater != null) {
                    appContext.widgetUpdater!!.updateWidgets()
                } else {
                    appContext.widgetUpdater = WidgetServiceManager(this)
                }

                bannerLayout = findViewById(R.id.lin_banner)
                // The stop button is wired whether or not sound is playing; onStopSoundClicked
                // acts only on a playing player.
                stopImage!!.setOnClickListener { onStopSoundClicked(it) }
                showNotification()
                // Schedules the 40-minute timer. onNewIntent posts another one after this method
                // returns, and removeMessages(1) clears every pending copy.
                handler.sendEmptyMessageDelayed(1, 2_400_000L)
                return
            }
            // Toggle off or index 2: the timer is dropped before the finish below.
            handler.removeMessages(1)
        }

        try {
            // Reached from the out-of-window branch and from the toggle-off branch; the success
            // path has already returned.
            finish()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Returns the KAZALAR key for vakitIndex. As a side effect it sets isConfirmed when
     * lastPrayedVakit holds the index paired with it: 6 for 1, 1 for 3, 3 for 4, 4 for 5 and 5 for
     * 6. Index 2 and unknown values return an empty key and never confirm.
     */
    fun getPrayerKey(): String {
        return when (vakitIndex) {
            1 -> {
                if (lastPrayedVakit == 6) isConfirmed = true
                "yatsi"
            }
            3 -> {
                if (lastPrayedVakit == 1) isConfirmed = true
                "sabah"
            }
            4 -> {
                if (lastPrayedVakit == 3) isConfirmed = true
                "ogle"
            }
            5 -> {
                if (lastPrayedVakit == 4) isConfirmed = true
                "ikindi"
            }
            6 -> {
                if (lastPrayedVakit == 5) isConfirmed = true
                "aksam"
            }
            else -> ""
        }
    }

    /**
     * Restores the volume, stops and releases the player, and closes. All player work shares one
     * try block, so if mediaPlayer is null the !! throws and skips the rest of that block. The
     * timer removal, cancelNotification and finish below still run.
     */
    fun dismissAlarm() {
        try {
            if (savedVolume != -1) {
                audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                audioManager!!.setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
            if (isPlaying == true) {
                mediaPlayer!!.stop()
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        } catch (ignored: Exception) {}
        handler.removeMessages(1)
        onPause()
        cancelNotification()
        try {
            onPause()
            finish()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Dismiss button of the missed-tracking pair; it closes without recording anything in KAZALAR.
     */
    fun onDismissClicked(view: View) {
        dismissAlarm()
    }

    /**
     * Confirm button: increments this prayer's counter in the KAZALAR preferences, which stores it
     * as a string, then stops the sound and closes with a toast. Example: a stored "3" under
     * "ogle" becomes "4".
     */
    fun onConfirmClicked(view: View) {
        try {
            val kazalar = getSharedPreferences("KAZALAR", MODE_PRIVATE)
            val editor = kazalar.edit()
            val prayerKey = getPrayerKey()
            // A stored value that is not a number throws here. Because the counter, the volume
            // restore and the player release share one try block, all of them are skipped, while
            // the toast, cancel and finish still run.
            val count = Integer.parseInt(kazalar.getString(prayerKey, "0")!!)
            editor.putString(prayerKey, (count + 1).toString())
            editor.apply()

            // Any streamType other than STREAM_RING restores STREAM_MUSIC, which matches where streamType 6
            // saved its volume.
            if (savedVolume != -1) {
                (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
            if (isPlaying == true) {
                mediaPlayer!!.stop()
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        } catch (ignored: Exception) {}

        try {
            Toast.makeText(this, getString(R.string.kaza_eklendi), Toast.LENGTH_LONG).show()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        cancelNotification()
        handler.removeMessages(1)
        onPause()
        finish()
    }

    /**
     * Single close button, shown when missed tracking is off or the prayer is already confirmed;
     * it uses the same teardown as dismissAlarm.
     */
    fun onCloseClicked(view: View) {
        try {
            if (savedVolume != -1) {
                audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                audioManager!!.setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
            if (isPlaying == true) {
                mediaPlayer!!.stop()
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        } catch (ignored: Exception) {}

        handler.removeMessages(1)
        cancelNotification()
        try {
            onPause()
            finish()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Error listener of the azan player. Returning true tells MediaPlayer the error was handled,
     * so the completion listener is not called afterwards.
     */
    fun onAudioError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        try {
            mediaPlayer!!.stop()
            try {
                if (easyMute && hasSensor) {
                    sensorManager?.unregisterListener(shakeListener)
                }
            } catch (ignored: Exception) {}
            mediaPlayer!!.release()
            mediaPlayer = null
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return true
    }

    /**
     * Error listener of the follow-up player created in onAzanCompleted. It only stops and
     * releases that player, and it always returns true.
     */
    fun onAudioErrorRelease(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return try {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            true
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            true
        }
    }

    /**
     * Completion listener of the follow-up player. It starts nothing new, so playback ends here,
     * and then it unregisters the sensor listener and restores the volume.
     */
    fun onEzanStopped(mp: MediaPlayer) {
        try {
            isPlaying = false
            mediaPlayer!!.release()
            stopImage!!.visibility = View.INVISIBLE
            mediaPlayer = null
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        try {
            try {
                if (easyMute && hasSensor) {
                    sensorManager?.unregisterListener(shakeListener)
                }
            } catch (ignored: Exception) {}
            if (savedVolume != -1) {
                (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Completion listener of the azan. With repeatAzan ("ezanduasi") set, it replaces the finished
     * player with a new one that plays Azan_pray.mp3 from the first external media directory when
     * that file exists, else R.raw.codar, under the same stream and volume rules as the azan. The
     * new player's completion goes to onEzanStopped, so the sequence ends there. Without
     * repeatAzan, playback ends and the sensor and volume are reset.
     */
    fun onAzanCompleted(mp: MediaPlayer) {
        if (repeatAzan) {
            // Play the prayer after the azan
            try {
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager?
                if (powerManager != null) {
                    // The partial wake lock is held for at most 1000 ms to keep the CPU
                    // awake while the second player is set up; once that player starts, its own
                    // wake mode takes over.
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ezanvakti:voice")
                    wakeLock!!.acquire(1000L)
                }
            } catch (ignored: Exception) {}

            try {
                // The finished player is released and replaced. isPlaying stays true through the
                // follow-up, so initPrayerScreen will not start another azan.
                mediaPlayer!!.release()
                mediaPlayer!!.setOnCompletionListener(null)
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = false
                mediaPlayer!!.setOnErrorListener { mp2, what, extra -> onAudioErrorRelease(mp2, what, extra) }
                mediaPlayer!!.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)

                val resources: Resources = getResources()
                val customFile = File(externalMediaDirs[0].absoluteFile.toString() + "/Azan_pray.mp3")
                if (customFile.exists()) {
                    mediaPlayer!!.setDataSource(customFile.absolutePath)
                } else {
                    // MediaPlayer allows the caller to close the descriptor as soon as
                    // setDataSource returns.
                    val fd = resources.openRawResourceFd(R.raw.codar)
                    mediaPlayer!!.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    fd.close()
                }

                // Unlike initPrayerScreen, this path does not raise the music stream level; the
                // level set for the azan remains until a restore.
                if (streamType == 6) {
                    mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    val v = appVolume.toFloat() * 0.01f
                    mediaPlayer!!.setVolume(v, v)
                } else {
                    mediaPlayer!!.setAudioStreamType(streamType)
                }

                mediaPlayer!!.prepare()

                try {
                    val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    // Applied after prepare with the same factors as the azan, so an active call
                    // still lowers the follow-up to a tenth.
                    val v = (if (tm.callState == TelephonyManager.CALL_STATE_OFFHOOK) 0.1f else 1.0f) *
                        (if (streamType == 6) appVolume * 0.01f else 1.0f)
                    mediaPlayer!!.setVolume(v, v)
                } catch (ignored: Exception) {}

                mediaPlayer!!.setOnCompletionListener { mp2 -> onEzanStopped(mp2) }
                mediaPlayer!!.start()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } else {
            // Just stop
            try {
                isPlaying = false
                mediaPlayer!!.release()
                stopImage!!.visibility = View.INVISIBLE
                mediaPlayer = null
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            try {
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
                if (savedVolume != -1) {
                    (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                    savedVolume = -1
                }
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Stop button. The player is stopped and released only when it is playing; the sensor and
     * volume reset run in any case, and the button is then hidden.
     */
    fun onStopSoundClicked(view: View) {
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        try {
            try {
                if (easyMute && hasSensor) {
                    sensorManager?.unregisterListener(shakeListener)
                }
            } catch (ignored: Exception) {}
            if (savedVolume != -1) {
                (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                savedVolume = -1
            }
        } catch (ignored: Exception) {}
        stopImage!!.visibility = View.INVISIBLE
    }

    /**
     * Posts the alert notification under id vakitIndex. The body text is the Landebex item for
     * this prayer and weekday when LandebexRepository has one, otherwise a verse, and the
     * notification carries a wear page listing today's six times. Any exception along the way
     * drops the notification silently.
     */
    open fun showNotification() {
        try {
            val showFooter = prefs!!.getBoolean("ishadis", true)
            val landebexDal = LandebexRepository(this, locale)
            val now = Date()

            // Date.day is the day of the week, with 0 for Sunday, so the second argument runs from
            // 1 to 7.
            val nextVakit = landebexDal.findLandebex(vakitIndex, now.day + 1)
            currentVakit = nextVakit

            var footerText: String
            var launchIntent: Intent

            if (nextVakit != null) {
                footerText = nextVakit.title.toString() + " " + nextVakit.subtitle + " " + nextVakit.note
                val trackingId = nextVakit.cityId

                // Tapping opens LandebexGosterenActivity with the item's cityId and this
                // notification's index.
                launchIntent = Intent(this, LandebexGosterenActivity::class.java).apply {
                    putExtra("hazineid", trackingId)
                    putExtra("notficicationid", vakitIndex)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else {
                try {
                    // Verse fallback: picks a random verse id for the translation table of the
                    // locale.
                    val db = QuranDatabase(this, 1)
                    var tableName: String? = QuranDatabase.translationTable(locale)
                    val dayIndex = db.randomVerseId()

                    // && binds tighter than ||, so a non-empty tableName on its own selects the
                    // translation query. The locale 8 branch runs only when tableName is empty or
                    // null.
                    if (locale != 8 && db.translationTableExists(tableName) || !TextUtils.isEmpty(tableName)) {
                        val sqlDb = TranslationDbHelper.getInstance(this).readableDatabase
                        // The loop keeps the id and text of the last matching row. With no row,
                        // confirmCode and statusText keep their earlier values.
                        val cursor = sqlDb.rawQuery("SELECT * FROM " + tableName + " where id=" + dayIndex, null)

                        while (cursor.moveToNext()) {
                            confirmCode = cursor.getInt(cursor.getColumnIndex("id"))
                            statusText = cursor.getString(cursor.getColumnIndex("text"))
                        }
                        cursor.close()
                        sqlDb.close()
                    } else if (locale == 8) {
                        // This branch steps from the stored id to the next verse and saves the new
                        // id to "vaktinsonayeti"; the two listed ids restart the sequence at 1001.
                        if (confirmCode == 1000 || confirmCode == 114006) {
                            confirmCode = 1001
                        }
                        val verse = Verse()
                        verse.id = confirmCode
                        val dailyVerse = db.getNextVerse(verse)
                        confirmCode = dailyVerse.id
                        statusText = dailyVerse.text
                        prefs!!.edit().putInt("vaktinsonayeti", confirmCode).apply()
                    }
                } catch (ignored: Exception) {}

                try {
                    // Example: confirmCode 2255 splits into 2 and 255, which gives
                    // SurahNamesArray[1] and "255." before R.string.ayet. An id below 1000, such
                    // as 0 or 999, makes substring or parseInt throw, and the method returns
                    // without posting.
                    val codeStr = confirmCode.toString()
                    val category = Integer.parseInt(codeStr.substring(0, codeStr.length - 3))
                    val verseNum = Integer.parseInt(codeStr.substring(codeStr.length - 3))
                    val categoryNames = resources.getStringArray(R.array.SurahNamesArray)
                    footerText = statusText + "(" + categoryNames[category - 1] + " - " + String.format("%d", verseNum) + ". " + getString(R.string.ayet) + ")"

                    // A verse notification opens HolderActivity with no extras.
                    launchIntent = Intent(this, HolderActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                } catch (ignored: Exception) {
                    return
                }
            }

            // On API 26 and later, the channel "silence_channel_Id" is created further down before
            // notify, so the builder can name it here first.
            val builder = NotificationCompat.Builder(this, "silence_channel_Id")
            val formattedTime = DateUtils.formatTime(vakitDate, prefs!!.getBoolean("is24", true))
            builder.setContentTitle("$formattedTime ${getString(R.string.ezan_baslamistir, vakitName)}")
            builder.setTicker(
                DateUtils.formatTime(vakitDate, prefs!!.getBoolean("is24", true)) + " " + getString(R.string.ezan_baslamistir, vakitName)
            )
            builder.setSound(null)
            builder.setGroup("alert_group2")

            if (showFooter) {
                builder.setContentText(footerText)
            }

            if (prefs!!.getBoolean("isvibration", true)) {
                // The pattern alternates off and on times: no delay, 100 ms of vibration, no
                // pause, then 100 ms more.
                builder.setVibrate(longArrayOf(0L, 100L, 0L, 100L))
            }

            // Request code vakitIndex together with FLAG_UPDATE_CURRENT means a later alert for
            // the same index replaces the extras of this PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(
                this, vakitIndex, launchIntent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            ))
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)

            if (prefs!!.getBoolean("isled", true)) {
                builder.setLights(Color.parseColor("#d64805"), 3000, 1000)
            }

            builder.setSmallIcon(R.drawable.rehber)
            builder.setColor(Color.parseColor("#FF7F00"))

            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText(footerText)
            bigText.setBigContentTitle(DateUtils.formatTime(vakitDate, prefs!!.getBoolean("is24", true)) + " " + getString(
                R.string.ezan_baslamistir,
                vakitName
            ))
            builder.setStyle(bigText)

            // Build wearable sub-notification with all prayer times
            try {
                // The six today fields are labelled in this order: lastLocation as imsak, lastCity
                // as gunes, lastMethod as ogle, lastDistance as ikindi, lastPrefs as aksam and
                // lastAlarm as yatsi. onNewIntent reads the same fields for vakitDate.
                val is24h = prefs!!.getBoolean("is24", true)
                var allTimes = getString(R.string.imsak) + "\t: " + DateUtils.formatTime(azanData!!.today.lastLocation, is24h)
                allTimes += "\n" + getString(R.string.gunes) + "\t: " + DateUtils.formatTime(azanData!!.today.lastCity, is24h)
                allTimes += "\n" + getString(R.string.ogle) + "\t: " + DateUtils.formatTime(azanData!!.today.lastMethod, is24h)
                allTimes += "\n" + getString(R.string.ikindi) + "\t: " + DateUtils.formatTime(azanData!!.today.lastDistance, is24h)
                allTimes += "\n" + getString(R.string.aksam) + "\t: " + DateUtils.formatTime(azanData!!.today.lastPrefs, is24h)
                allTimes += "\n" + getString(R.string.yatsi) + "\t: " + DateUtils.formatTime(azanData!!.today.lastAlarm, is24h)

                val wearText = NotificationCompat.BigTextStyle()
                wearText.bigText(allTimes)

                val subBuilder = NotificationCompat.Builder(this, "silence_channel_Id")
                subBuilder.setSmallIcon(R.drawable.rehber)
                subBuilder.setStyle(wearText)
                subBuilder.setContentText(allTimes)

                val subNotification = subBuilder.build()
                val wearExtender = NotificationCompat.WearableExtender()
                wearExtender.addPage(subNotification)
                builder.extend(wearExtender)
            } catch (ignored: Exception) {}

            // The notification timestamp is the prayer time, not the time of posting.
            builder.setWhen(vakitDate!!.time)
            builder.setAutoCancel(true)

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist from API 26. Once a channel is created, the system keeps its sound,
            // vibration and light settings, so later changes to "isled" do not reach an existing
            // channel.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                notificationManager.createNotificationChannelGroup(NotificationChannelGroup("alert_group2", "alert_group2"))
                val channel = NotificationChannel("silence_channel_Id", "Silence", NotificationManager.IMPORTANCE_LOW)
                channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                channel.setBypassDnd(true)
                channel.group = "alert_group2"
                channel.setShowBadge(true)

                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                channel.setSound(Uri.parse("android.resource://$packageName/${R.raw.dervisezan}"), audioAttributes)
                channel.enableVibration(true)

                if (prefs!!.getBoolean("isled", true)) {
                    channel.enableLights(true)
                    channel.lightColor = getColor(R.color.Orange)
                }
                channel.vibrationPattern = longArrayOf(0L, 100L, 0L, 100L)

                notificationManager.createNotificationChannel(channel)
                builder.setChannelId("silence_channel_Id")
            }

            // BigTextStyle(builder) binds a new style to the same builder and replaces the one set
            // above; tBig.build() then builds the builder's notification with it.
            val tBig = NotificationCompat.BigTextStyle(builder)
            tBig.bigText(footerText.subSequence(0, footerText.length))
            val finalNotification = tBig.build()
            // Posted under vakitIndex, the id that cancelNotification uses to remove it.
            notificationManager.notify(vakitIndex, finalNotification)
        } catch (ignored: Exception) {}
    }

    /**
     * Builds the item list handed to FeedAdapter in onResume and creates calendarHelper once,
     * using hicriOffset. Example: locale 1 gives 10, 3, 4, 7, 8, 12; any other locale leaves out
     * 8.
     */
    fun buildVakitList() {
        vakitList = ArrayList()
        if (calendarHelper == null) {
            calendarHelper = HijriCalendar(Calendar.getInstance(), hicriOffset, this)
        }
        vakitList.add(10)
        vakitList.add(3)
        vakitList.add(4)
        vakitList.add(7)
        if (locale == 1) vakitList.add(8)
        vakitList.add(12)
    }

    /**
     * Every key event, down or up, hides the stop button and silences a playing azan before normal
     * dispatch. This runs before onKeyDown, so by the time onKeyDown runs the player is usually
     * already released.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        try {
            stopImage!!.visibility = View.INVISIBLE
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
                if (savedVolume != -1) {
                    (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                    savedVolume = -1
                }
            }
        } catch (ignored: Exception) {}
        return super.dispatchKeyEvent(event)
    }

    /**
     * Called only for configuration changes the activity handles itself; the flag it sets makes
     * onCreate return early.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        configChanged = true
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Setup happens in onNewIntent, which is called here with the launch intent, so a first launch
     * and a later intent to a running instance go through the same path.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (configChanged) return
        try {
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            // The face-down check reads the accelerometer's three axes.
            // When hasSensor is false, every register and unregister of the listener is skipped.
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            hasSensor = accelerometer != null
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        onNewIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.azan_menu, menu)
        return true
    }

    /**
     * Undoes the registrations. unregisterReceiver throws for a receiver that onStop already
     * removed, and the try block absorbs that.
     */
    public override fun onDestroy() {
        try {
            LocalBroadcast.getInstance(this).unregister(stopReceiver)
        } catch (ignored: Exception) {}
        try {
            unregisterReceiver(stopReceiver)
        } catch (ignored: Exception) {}
        try {
            handler.removeMessages(1)
            if (easyMute && hasSensor) {
                sensorManager?.unregisterListener(shakeListener)
            }
        } catch (ignored: Exception) {}
        adapter?.unregisterReceiver()
        super.onDestroy()
    }

    /**
     * When missed tracking is on, Back does not close the screen: the key is consumed and a toast
     * points to the confirm and dismiss buttons, in Turkish for locale 1.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        try {
            stopImage!!.visibility = View.INVISIBLE
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                try {
                    if (easyMute && hasSensor) {
                        sensorManager?.unregisterListener(shakeListener)
                    }
                } catch (ignored: Exception) {}
                if (savedVolume != -1) {
                    (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(if (streamType != AudioManager.STREAM_RING) AudioManager.STREAM_MUSIC else AudioManager.STREAM_RING, savedVolume, 0)
                    savedVolume = -1
                }
            }
        } catch (ignored: Exception) {}

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelNotification()
            // cancelNotification above runs even when the back key is consumed here.
            if (azanData!!.missedTracking) {
                Toast.makeText(
                    this,
                    if (locale == 1) "Ekranı kapatmak için kaza takibi butonlarından birine dokunun" else "To close this screen please use auto qadha follow buttons above",
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Full setup for each intent: reads settings, inflates the layout, takes the prayer index,
     * time and name from the extras, resolves vakitDate and then runs initPrayerScreen. The order
     * matters, because initPrayerScreen dereferences stopImage, prefs, playerFactory and
     * vakitDate.
     */
    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        try {
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            hasSensor = accelerometer != null
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        playerFactory = AlertSoundPicker(this)

        try {
            val appContext = application as EzanVaktiApplication
            // Falls back to the "AYARLAR" preferences, the same name passed to createPlayer, when
            // the application holds none.
            prefs = appContext.prefs ?: getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        } catch (ignored: Exception) {
            prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        }

        // Example: "volumeas" 1 gives 3, and 4 gives 6, which initPrayerScreen treats as the
        // app-volume path on STREAM_MUSIC.
        val rawVolume = prefs!!.getInt("volumeas", 0)
        streamType = rawVolume + 2 // 2 = ringer, 3 = music...
        appVolume = prefs!!.getInt("appsepesificvolume", appVolume)
        displayMetrics = DisplayMetrics()
        setContentView(R.layout.activity_azanscreen)

        // getMetrics fills displayMetrics in place, so it was created empty above.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        stopImage = findViewById(R.id.imageView)
        easyMute = prefs!!.getBoolean("easy_mute", false)
        locale = prefs!!.getInt("local", 1)
        localeTag = AppHelper.toLanguageCode(locale)

        launchIntent = newIntent
        wasScreenOn = isScreenInteractive()

        // The presence of "vakitAdi" gates all three reads. Without it, vakitIndex stays -1 and
        // vakitTime stays 0; Bundle getters also return 0 for a missing index or time.
        if (launchIntent!!.hasExtra("vakitAdi")) {
            try {
                vakitIndex = launchIntent!!.extras!!.getInt("vakitSirasi")

                vakitTime = launchIntent!!.extras!!.getLong("saat")
                vakitName = launchIntent!!.extras!!.getString("vakitAdi")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        azanData = PrayerTimes(this)
        // inMasjeed ends the screen at once, before any sound or notification.
        if (azanData!!.inMasjeed) {
            finish()
        } else {
            vakitDate = Date()
            vakitDate?.let { date ->
                val computedDate = when (vakitIndex) {
                    // Index 1 uses lastLocation when imsakOnTime is set, otherwise one hour
                    // (3,600,000 ms) before lastCity. Indexes without a case here use the "saat"
                    // extra.
                    1 -> if (azanData!!.imsakOnTime) Date(azanData!!.today.lastLocation.time) else Date(azanData!!.today.lastCity.time - 3600000L)
                    2 -> azanData!!.today.lastCity
                    3 -> azanData!!.today.lastMethod
                    4 -> azanData!!.today.lastDistance
                    5 -> azanData!!.today.lastPrefs
                    6 -> azanData!!.today.lastAlarm
                    else -> Date(vakitTime)
                }
                vakitDate = computedDate
            }

            val tvDay = findViewById<TextView>(R.id.tv_day)
            tvDay.text = azanData!!.city.name
            timeFormatter = DateUtils()

            val tvTime = findViewById<TextView>(R.id.tv_time)
            tvTime.text = DateUtils.formatTime(vakitDate, prefs!!.getBoolean("is24", true))

            // Must follow the vakitDate assignment and the stopImage lookup above.
            initPrayerScreen()
            Glide.with(applicationContext).asDrawable().load(R.drawable.stopazan).into(stopImage!!)
            handler.sendEmptyMessageDelayed(1, 2_400_000L)
        }
    }

    /**
     * Cancels the auto-close timer whenever the activity leaves the foreground; closeIfExpired in
     * onResume then checks expiry again.
     */
    public override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    /**
     * Checks expiry first. If the alert is still current, this builds the feed list and the
     * optional stories once and refreshes the elapsed-time text.
     */
    public override fun onResume() {
        super.onResume()
        if (!closeIfExpired()) {
            // Returns without building the feed when less than 300 ms have passed since
            // alarmStartDate and the screen was off at launch. Because alarmStartDate can be the
            // prayer time, a screen opened before that time with the screen off gives a negative
            // value here and also returns.
            if (TimeUtil.now() - alarmStartDate!!.time < 300L && !wasScreenOn) return

            // adapter == null makes this block run at most once per instance, and only while the
            // screen is interactive.
            if (adapter == null && isScreenInteractive()) {
                recyclerView = findViewById(R.id.rvhazineler)
                buildVakitList()

                val layoutManager = LinearLayoutManager(this)
                recyclerView!!.layoutManager = layoutManager

                adapter = FeedAdapter(this, vakitList, locale, prefs, calendarHelper, true, true)
                recyclerView!!.adapter = adapter

                // StoryLoader is created for its effect on lin_stories; the reference is not kept.
                if (prefs!!.getBoolean("isstory", true)) {
                    val linStories = findViewById<LinearLayout>(R.id.lin_stories)
                    StoryLoader(this, linStories, AppHelper.toLanguageCode(locale), null, resources.getColor(R.color.ezan_screen_story_color))
                }
            }
            try {
                val tvCountdown = findViewById<TextView>(R.id.tv_countdown)
                // Shows the time since the "saat" extra, computed by formatElapsed.
                tvCountdown.text = formatElapsed(vakitTime)
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Re-registers the stopReceiver that onStop removed, using the filter saved by
     * initPrayerScreen.
     */
    override fun onRestart() {
        super.onRestart()
        stopFilter?.let { registerStopReceiver(it) }
    }

    /**
     * Registers stopReceiver with LocalBroadcast and with the system. If the LocalBroadcast call
     * throws, the system registration is skipped and the error is absorbed.
     */
    private fun registerStopReceiver(filter: IntentFilter) {
        try {
            LocalBroadcast.getInstance(this).register(stopReceiver, filter)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The receiver is registered both
                // locally and with the system, so either kind of broadcast closes the screen.
                // onStop and onDestroy undo both registrations.
                registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(stopReceiver, filter)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Releases the follow-up wake lock if it is still held and unregisters stopReceiver.
     * Broadcasts sent while the screen is stopped therefore do not reach it until onRestart
     * registers it again.
     */
    public override fun onStop() {
        super.onStop()
        try {
            val wl = wakeLock
            if (wl != null && wl.isHeld) {
                wakeLock!!.release()
            }
        } catch (ignored: Exception) {}

        try {
            LocalBroadcast.getInstance(this).unregister(stopReceiver)
        } catch (ignored: Exception) {}
        try {
            unregisterReceiver(stopReceiver)
        } catch (ignored: Exception) {}
    }
}
