/*
 * Shows the alert screen that warns a set number of minutes before a prayer time. onCreate passes
 * its launch intent to onNewIntent, which reads the alarm extras and preferences and then calls
 * showAlert. showAlert only goes on if the alarm is under 15 minutes old and still refers to the
 * next prayer; it then plays a sound or vibrates, posts a notification and wires the stop and
 * snooze buttons. The mediaPlayer, savedVolume, soundStarted and sensor-listener fields are shared
 * by every stop path, and each path releases the player, unregisters the face-down listener and
 * restores the saved stream volume. A delayed Handler message and onResume both call checkExpired,
 * which closes the alert 35 minutes after lastShownAt.
 */
package com.draverio.ezanvakti

import time.TimeUtil
import app.text.StringUtil
import app.db.TranslationDbHelper
import app.landebex.AlertSoundPicker
import app.landebex.AppHelper
import app.landebex.ContentItem
import app.landebex.DateUtils
import app.landebex.LandebexRepository
import app.landebex.PrayerTimes
import app.home.FeedAdapter
import app.quran2.QuranDatabase
import com.draverio.ezanvakti.receivers.AlarmReceiver
import com.draverio.ezanvakti.servisler.WidgetServiceManager
import com.draverio.ezanvakti.stories.StoryLoader
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import model.Verse
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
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
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Activity that holds the alert's playback, volume and expiry state between onNewIntent, the key
 * and touch handlers, and the lifecycle callbacks.
 */
class UyariVerenActivity : AppCompatActivity() {

    // ── Collaborator objects ──────────────────────────────────────────────────
    lateinit var soundPicker: AlertSoundPicker

    // ── Fields ────────────────────────────────────────────────────────────────
    lateinit var prayerTimes: PrayerTimes
    /**
     * Read from the "vakitAdi" extra and passed back unchanged in the snooze alarm intent.
     */
    var prayerName: String? = null
    /**
     * Read from prefs key "local" with default 1. The value 1 picks the first text of each pair of
     * toast messages, and 8 selects the next-verse path in showNotification.
     */
    var localeIndex: Int = 0
    var languageName: String? = null
    var messageText: String? = null
    var hijriCalendar: HijriCalendar? = null
    /**
     * Read from "hicriduzeltmeint" in showAlert and handed to the HijriCalendar built in
     * buildNotifyOptions.
     */
    var hicriCorrection: Int = 0
    /**
     * Filled from the default display in onNewIntent.
     */
    var displayMetrics: DisplayMetrics? = null
    lateinit var dateUtils: DateUtils
    var mediaPlayer: MediaPlayer? = null
    lateinit var audioManager: AudioManager
    var vakitInfo: ContentItem? = null
    lateinit var bannerImage: ImageView
    lateinit var recyclerView: RecyclerView
    var elapsedText: TextView? = null
    /**
     * Rebuilt by buildNotifyOptions and handed to FeedAdapter when the feed is first created in
     * onResume.
     */
    var notifyOptions: ArrayList<Int> = ArrayList()
    /**
     * Captured in onNewIntent. In onResume it lets the feed and elapsed-time setup run even when
     * the 300 ms check there fails.
     */
    var wasScreenOn: Boolean = false
    /**
     * Set in onNewIntent as prefs "volumeas" + 2. The value 6 takes the music-stream branch in
     * showAlert. Any other value is passed directly to setAudioStreamType and picks the stream
     * whose volume is restored.
     */
    var streamType: Int = 0
    /**
     * -1 means no volume was changed. Every restore path checks this sentinel and resets it to -1,
     * so restoring twice does nothing.
     */
    var savedVolume: Int = -1
    lateinit var prefs: SharedPreferences
    lateinit var buttonLayout: LinearLayout
    lateinit var optionsLayout: LinearLayout

    /** Alarm millis as received in the intent. */
    var alarmMillis: Long = 0L
    /**
     * Same instant as alarmMillis, kept as a Date.
     */
    var alarmTime: Date? = null

    /**
     * Prayer index from the original alarm, 1 (imsak) to 6 (yatsi).
     */
    var prayerIndex: Int = -1

    /**
     * Verse id: the surah number followed by a three-digit verse number. It is seeded from prefs
     * "vaktinsonayeti" and overwritten when showNotification picks a verse.
     */
    var messageId: Int = 0
    /**
     * Start point for the 35-minute expiry check. onNewIntent sets it to now, and showAlert then
     * replaces it with the alarm time.
     */
    var lastShownAt: Date = Date(0)

    /**
     * True only when an accelerometer was found. Together with easyMute it decides whether the
     * face-down listener is registered and unregistered.
     */
    var hasSensor = false
    lateinit var sensorManager: SensorManager
    var sensor: Sensor? = null

    /** App-specific volume in percent, read from the prefs key "appsepesificvolume". */
    var appVolume: Int = 50

    /**
     * From prefs "easy_mute". The sensor listener is used only when this flag and hasSensor are
     * both true.
     */
    var easyMute = false
    /**
     * Set just before prepare and cleared in onPlaybackComplete. showAlert skips playback while it
     * is true, and stopAlarm stops the player only when it is true.
     */
    var soundStarted = false
    /**
     * Keeps the intent last delivered to onNewIntent, whose extras are read right after it is
     * stored.
     */
    lateinit var currentIntent: Intent

    /**
     * Created at most once, in onResume. The null check there keeps the feed from being rebuilt on
     * later resumes, and onDestroy unregisters its receiver.
     */
    var feedAdapter: FeedAdapter? = null

    // Turning the phone face down mutes the alert
    val sensorListener = object : SensorEventListener {
        // Mutes only when gravity points mostly out of the screen's back. Example: values (3, 0,
        // -9.3) give a magnitude of about 9.77 and a ratio of about -0.952, which is below -0.95,
        // so the sound stops. Values (4, 0, -9) give about -0.914, so playback continues.
        override fun onSensorChanged(event: SensorEvent) {
            val z = event.values[2].toDouble()
            // The added 1E-6 keeps the magnitude above zero, so an all-zero reading does not
            // divide by zero.
            val magnitude = sqrt(
                event.values[0].toDouble().pow(2.0) +
                event.values[1].toDouble().pow(2.0) +
                event.values[2].toDouble().pow(2.0) +
                1E-6
            )
            if (z / magnitude < -0.95) {
                try {
                    // Unregisters first so that later sensor readings cannot run this stop
                    // sequence again.
                    try { sensorManager.unregisterListener(this) } catch (e: Exception) { e.printStackTrace() }
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    bannerImage.visibility = View.GONE
                } catch (e: Exception) { e.printStackTrace() }
                // Sits outside the inner try, so the volume is restored even when the player was
                // already null and the !! calls threw.
                restoreSavedVolume()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    /**
     * The delayed check runs 40 minutes after onNewIntent. By then more than 35 minutes have
     * passed since the alarm time, so checkExpired closes the alert.
     */
    private val CHECK_INTERVAL  = 40 * 60 * 1000 // 40 minutes in ms
    private val TIMEOUT_DELAY   = 35 * 60 * 1000 // 35 minutes in ms

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity. Message 0 runs showAlert and message 1 runs checkExpired. Message 1 is
     * posted in onNewIntent and removed in onPause, stopAlarm and onDestroy.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> this@UyariVerenActivity.showAlert()
                1 -> this@UyariVerenActivity.checkExpired()
            }
        }
    }

    /**
     * Registered in showAlert both locally and system-wide. The "uyariverildi" action dismisses
     * this alert, and the Quran stop action only refreshes the feed's radio item.
     */
    val alarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            when {
                action == "com.draverio.ezanvakti.uyariverildi" -> {
                    handler.removeMessages(0)
                    stopAlarm()
                }
                action == "com.draverio.ezanvakti.kuran.notification.stop" -> {
                    feedAdapter?.refreshRadioItem()
                }
            }
        }
    }

    /**
     * Snooze handler for the 5, 10 and 15 minute buttons. It schedules an AlarmReceiver broadcast
     * that fires no later than one minute before the target prayer time.
     */
    var delayClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view == null) return
            val today = prayerTimes.today
            var target = Date(0)
            // A prayerIndex outside 1..6 leaves the target at Date(0). The current time is then
            // past the target, and the "time is over" branch runs.
            when (prayerIndex) {
                1 -> target = today.lastLocation
                2 -> target = today.lastCity
                3 -> target = today.lastMethod
                4 -> target = today.lastDistance
                5 -> target = today.lastPrefs
                6 -> target = today.lastAlarm
            }

            try {
                var delayMin = 0
                // Any other view id leaves the delay at 0, which schedules the alarm for the
                // current time.
                when (view.id) {
                    R.id.buttonwait5  -> delayMin = 5
                    R.id.buttonwait10 -> delayMin = 10
                    R.id.buttonwait15 -> delayMin = 15
                }

                val calendar = Calendar.getInstance()
                // Returns from onClick without reaching finish(), so the alert stays open after
                // the toast.
                if (calendar.time.time > target.time) {
                    try {
                        Toast.makeText(this@UyariVerenActivity,
                            if (localeIndex == 1) "Hedef vakit saati ge\u00e7ti\u011fi i\u00e7in alarm kurulamad\u0131!"
                            else "The time is over for the target azan. Alarm not set!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (ignored: Exception) {}
                    return
                }
                calendar.add(Calendar.MINUTE, delayMin)

                // Clamps a snooze that would pass the target time. Example: now 12:50, target
                // 12:58 and a 10-minute delay give 13:00, which is later than 12:58, so the alarm
                // is set for 12:57.
                if (calendar.time.time > target.time) {
                    val fallback = Date(target.time - 60000L)
                    calendar.timeInMillis = fallback.time
                    Toast.makeText(this@UyariVerenActivity,
                        if (localeIndex == 1) "Erteleme zaman\u0131 vakit saatini ge\u00e7ti\u011fi i\u00e7in vakitten bir dk \u00f6ncesine alarm kuruldu!"
                        else "Target time value bigger than delayed time. alarm set 1 minute before azan.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Carries the same extras that onNewIntent reads, with "tip" set to 2.
                val alarmIntent = Intent(baseContext, AlarmReceiver::class.java).apply {
                    setAction("com.draverio.ezanvakti.NOTIFICATION_ALERT")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("vakitAdi", prayerName)
                    putExtra("vakitSirasi", prayerIndex)
                    putExtra("saat", calendar.timeInMillis)
                    putExtra("tip", 2)
                }
                val useAlarmClock = prefs.getBoolean("isusealarm", false)
                // The one-minute clamp can land in the past. Example: target 12:50:30 and now
                // 12:50:00 give 12:49:30. In that case nothing is scheduled and the activity stays
                // open.
                if (calendar.timeInMillis < Date().time) return

                // Uses the fixed request code 1111 with FLAG_UPDATE_CURRENT, so every snooze
                // resolves to the same PendingIntent. The cancel call below therefore replaces any
                // earlier snooze.
                val pendingIntent = PendingIntent.getBroadcast(
                    this@UyariVerenActivity, 1111, alarmIntent,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                // Prefs "isusealarm" chooses between an alarm-clock alarm and an exact alarm
                // allowed while the device is idle.
                if (useAlarmClock) {
                    alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(calendar.timeInMillis, pendingIntent), pendingIntent)
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }

                // Marks the alert as snoozed. showAlert resets this flag to false on the next
                // alert.
                prefs.edit {
                    putBoolean("isertelendi", true)
                }
                try { restoreSavedVolume() } catch (e: Exception) { e.printStackTrace() }
                try {
                    // The player is stopped only if playback started, but it is released whenever
                    // it exists. When mediaPlayer is null, the !! throws and the catch below
                    // absorbs it.
                    if (soundStarted) {
                        mediaPlayer!!.stop()
                        try { if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener) } catch (ignored: Exception) {}
                    }
                    mediaPlayer!!.release()
                    mediaPlayer = null
                } catch (e: Exception) { e.printStackTrace() }
                cancelNotification()
            } catch (e: Exception) {
                // A failure anywhere in the snooze steps finishes the activity, and finish() below
                // runs again.
                e.printStackTrace()
                finish()
            }

            finish()
        }
    }

    /**
     * Decides whether the alert still applies. If it does, this method starts sound or vibration,
     * wires the buttons, posts the notification and registers the dismiss receiver. If not, it
     * tears playback down and closes the screen.
     */
    private fun showAlert() {
        sendBroadcast(Intent("com.draverio.ezanvakti.WEAR_UPDATE"))
        StringHelper.putBooleanApply(prefs,"isertelendi", false)
        app.jvm.internal.LocaleHelper.applyLanguage(this, prefs)
        messageId = prefs.getInt("vaktinsonayeti", 0)
        hicriCorrection = prefs.getInt("hicriduzeltmeint", 0)

        // The expiry guard counts from the alarm time
        lastShownAt = Date(alarmMillis)

        // Example: an alarm at 12:00 seen at 12:16 is 16 minutes old, over the 15-minute limit, so
        // the else branch closes the screen. With no extras, alarmMillis is 0 and the check also
        // fails.
        if (TimeUtil.nowMillis() - alarmMillis <= 15 * 60 * 1000 && prayerTimes.nextPrayer.nextPrayerIndex == prayerIndex) {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager?
            if (alarmManager != null) {
                // Building the same action, class, request code 69 and flags yields a
                // PendingIntent equal to the one already scheduled, which is what lets cancel
                // remove the pending check broadcast.
                val retryIntent = Intent("com.draverio.ezanvakti.check_activity").setClass(this, AlarmReceiver::class.java)
                retryIntent.putExtra("notificationmode", true)
                val retryPending = PendingIntent.getBroadcast(
                    this, 69, retryIntent,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager.cancel(retryPending)
            }
            // Persist time of this alert
            prefs.edit().putLong("sonuyari", Date().time).apply()

            // When warnings are off for this prayer, the player is released and the screen closes
            // before any UI is wired. A null player throws on !! and is ignored.
            if (!prayerTimes.getWarnToggle(prayerIndex)) {
                try {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                } catch (ignored: Exception) {}
                finish()
                return
            }

            val stopBtn: Button = findViewById(R.id.buttonstop)
            val snoozeBtn: Button = findViewById(R.id.buttonwait)
            buttonLayout = findViewById(R.id.topContainer)
            optionsLayout = findViewById(R.id.optionsLayout)

            // The millisecond difference is converted to Int first, then divided into whole
            // minutes and rounded up by one. Example: 570000 ms (9 min 30 s) gives 9 + 1 = 10.
            val remainingMin = StringUtil.millisUntil(prayerTimes.nextPrayer.nextPrayerDate.time).toInt() / 60000 + 1
            val message = getString(R.string.alertsufix, prayerName, "" + remainingMin)
            (findViewById<View>(R.id.popup_text) as TextView).text = message

            stopBtn.setOnClickListener { view -> onStopClick(view) }

            val wait5  = findViewById<Button>(R.id.buttonwait5)
            wait5.text = String.format("%d ", 5) + getString(R.string.dakka)
            val wait10 = findViewById<Button>(R.id.buttonwait10)
            wait10.text = String.format("%d ", 10) + getString(R.string.dakka)
            val wait15 = findViewById<Button>(R.id.buttonwait15)
            wait15.text = String.format("%d ", 15) + getString(R.string.dakka)

            wait5.setOnClickListener(delayClickListener)
            wait10.setOnClickListener(delayClickListener)
            wait15.setOnClickListener(delayClickListener)

            snoozeBtn.setOnClickListener { view -> toggleOptions(wait5, wait10, wait15, view) }

            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            try {
                // Ring normally; with a muted ringer the configured silent mode decides
                val soundMode: String = if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    "CAL"
                } else {
                    when (prayerTimes.silentDelay) {
                        0 -> "SESSIZ"   // silent
                        1 -> "TITRE"    // vibrate
                        else -> "CAL"   // ring
                    }
                }

                // Once soundStarted is true, a repeated showAlert from a new intent only hides the
                // banner and does not restart the sound. Vibrate mode vibrates for one second.
                if (soundMode != "CAL" || soundStarted) {
                    if (soundMode == "TITRE") {
                        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
                        if (vibrator != null) vibrator.vibrate(1000L)
                    }
                    bannerImage.visibility = View.GONE
                } else {
                    mediaPlayer = MediaPlayer()

                    // A prayerIndex outside 1..6 leaves the name empty, and it is passed to the
                    // picker that way.
                    var soundName = ""
                    if (prayerIndex == 1) soundName = "imsakuyarisesi"
                    if (prayerIndex == 2) soundName = "gunesuyarisesi"
                    if (prayerIndex == 3) soundName = "ogleuyarisesi"
                    if (prayerIndex == 4) soundName = "ikindiuyarisesi"
                    if (prayerIndex == 5) soundName = "aksamuyarisesi"
                    if (prayerIndex == 6) soundName = "yatsiuyarisesi"

                    // A positive profile index is appended to the sound name
                    val fullSoundName = if (prayerTimes.profileId > 0) soundName + prayerTimes.profileId else soundName
                    // Releases the MediaPlayer created just above, which is then replaced by the
                    // picker's player.
                    mediaPlayer?.release()
                    mediaPlayer = soundPicker.createPlayer(fullSoundName, "AYARLAR", prayerTimes.city.label)
                    mediaPlayer!!.setOnErrorListener { mediaPlayer, what, extra ->
                        onPlayerError(mediaPlayer, what, extra)
                    }
                    mediaPlayer!!.isLooping =  false
                    // Music path. It saves the current music volume, then raises it to two thirds
                    // of the maximum (a maximum of 15 gives 10). The player is scaled by appVolume
                    // percent, so 50 gives 0.5.
                    if (streamType == 6) {
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3,
                            0
                        )
                        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        val effectiveVolume = appVolume * 0.01f
                        mediaPlayer!!.setVolume(effectiveVolume, effectiveVolume)
                    } else {
                        mediaPlayer!!.setAudioStreamType(streamType)
                    }

                    // Only the ring stream with a non-normal ringer gets here. Its volume is saved
                    // and set to a third of the maximum (a maximum of 7 gives 2), so the alert is
                    // still audible.
                    if (streamType == AudioManager.STREAM_RING && audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                        savedVolume = audioManager.getStreamVolume(streamType)
                        audioManager.setStreamVolume(
                            streamType,
                            audioManager.getStreamMaxVolume(streamType) / 3,
                            0
                        )
                    }
                    try {
                        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                        // In call state 2 the alert plays at 10% volume, otherwise at full volume,
                        // scaled by the app volume on the music stream.
                        val volume = (if (telephonyManager.callState == 2) 0.1f else 1.0f) *
                            (if (streamType == 6) appVolume * 0.01f else 1.0f)
                        mediaPlayer!!.setVolume(volume, volume)
                    } catch (ignored: Exception) {
                    }

                    // Set before prepare. If prepare or start throws, the catch below swallows the
                    // error, the flag stays true, and later showAlert calls skip playback.
                    soundStarted = true
                    mediaPlayer!!.prepare()
                    mediaPlayer!!.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
                    mediaPlayer!!.start()
                    // The face-down listener is registered only after playback has started, and
                    // every stop path unregisters it.
                    if (hasSensor && easyMute) {
                        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                    }
                    // Runs once playback ends, since looping is off. It releases the player and
                    // restores the saved volume.
                    mediaPlayer!!.setOnCompletionListener { mediaPlayer -> onPlaybackComplete(mediaPlayer) }
                }

                prefs.edit { putBoolean("isertelendi", false) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An existing widget updater refreshes the widgets. Otherwise a new
            // WidgetServiceManager is created and stored, and no update is requested in that case.
            if ((application as EzanVaktiApplication).widgetUpdater != null) {
                (application as EzanVaktiApplication).widgetUpdater!!.updateWidgets()
            } else {
                (application as EzanVaktiApplication).widgetUpdater = WidgetServiceManager(this)
            }

            bannerImage.setOnClickListener { view -> onImageClick(view) }

            (findViewById<View>(R.id.cityName) as TextView).text = prayerTimes.city.name
            showNotification()

            // Registers both locally and system-wide. onStop and onDestroy unregister both, and
            // each call sits in its own try so that a missing registration is ignored.
            val filter = IntentFilter()
            filter.addAction("com.draverio.ezanvakti.kuran.notification.stop")
            filter.addAction("com.draverio.ezanvakti.uyariverildi")
            try {
                LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, filter)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(alarmReceiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    registerReceiver(alarmReceiver, filter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Stale or mismatched alert: the player is stopped, released and nulled, the sensor
            // listener is removed, the notification is cancelled and the activity finishes.
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener)
                }
            } catch (ignored: Exception) {}
            cancelNotification()
            finish()
        }
    }

    /**
     * Picks the ring stream only for ring-stream alerts and the music stream otherwise, matching
     * the stream whose volume showAlert saved. It does nothing when savedVolume is -1.
     */
    private fun restoreSavedVolume() {
        if (savedVolume != -1) {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(
                if (streamType == AudioManager.STREAM_RING) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC,
                savedVolume, 0
            )
            savedVolume = -1
        }
    }

    /**
     * Shared by the stop button, the "uyariverildi" broadcast and checkExpired. The volume is
     * restored first, and the player is stopped only if sound started.
     */
    private fun stopAlarm() {
        try {
            restoreSavedVolume()
            if (soundStarted) {
                try { if (mediaPlayer != null) mediaPlayer!!.stop() } catch (ignored: Exception) {}
                try { if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener) } catch (ignored: Exception) {}
                if (mediaPlayer != null) { mediaPlayer!!.release(); mediaPlayer = null }
            }
        } catch (ignored: Exception) {}

        // Drops the pending expiry check so that checkExpired cannot call stopAlarm a second time
        // after this finish.
        handler.removeMessages(1)
        cancelNotification()
        finish()
    }

    /**
     * Example: 7,500,000 ms elapsed gives 7500000 / 3600000 = 2 hours and 125 − 120 = 5 minutes.
     * Under a minute, including a future timestamp, gives the "simdi" string. A timestamp of 0
     * gives an empty string.
     */
    private fun formatElapsed(timestamp: Long): String {
        if (timestamp == 0L) return ""
        return try {
            val elapsed = Date().time - timestamp
            when {
                elapsed < 60000L         -> getString(R.string.simdi)
                elapsed < 3600000L       -> String.format("%d", elapsed / 60000L)    + " " + getString(R.string.dakika)
                elapsed < 86400000L      -> String.format("%d", elapsed / 3600000L)  + " " + getString(R.string.saatyok) + " " +
                    (elapsed / 60000L - elapsed / 3600000L * 60L) + " " + getString(R.string.dakika)
                else -> String.format("%d", elapsed / 86400000L) + " " + getString(R.string.gunyok)
            }
        } catch (ignored: Exception) {
            ""
        }
    }

    private fun onStopClick(view: View) {
        stopAlarm()
    }

    /**
     * Creates the HijriCalendar lazily with hicriCorrection. The feed list gets 8 only when
     * localeIndex is 1.
     */
    private fun buildNotifyOptions() {
        notifyOptions = ArrayList()
        if (hijriCalendar == null) hijriCalendar = HijriCalendar(Calendar.getInstance(), hicriCorrection, this)
        notifyOptions.add(10)
        notifyOptions.add(3)
        notifyOptions.add(4)
        notifyOptions.add(7)
        if (localeIndex == 1) notifyOptions.add(8)
        notifyOptions.add(12)
    }

    fun cancelNotification() {
        // The id is prayerIndex + 10, the same id showNotification posts under. With the default
        // prayerIndex -1, the id is 9.
        NotificationManagerCompat.from(this).cancel(prayerIndex + 10)
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onDestroy() {
        // Repeats onStop's unregister calls. Each is wrapped in its own try, so one that is not
        // registered does not stop the rest.
        handler.removeMessages(1)
        try { LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver) } catch (ignored: Exception) {}
        try { unregisterReceiver(alarmReceiver) } catch (ignored: Exception) {}
        try { if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener) } catch (ignored: Exception) {}
        val adapter = feedAdapter
        if (adapter != null) adapter.unregisterReceiver()
        super.onDestroy()
    }

    /**
     * For alarms older than 35 minutes, dismiss immediately.
     * Returns true if the alert was just auto-dismissed.
     */
    fun checkExpired(): Boolean {
        if (TimeUtil.nowMillis() - lastShownAt.time > TIMEOUT_DELAY) {
            stopAlarm()
            return true
        }
        return false
    }

    /**
     * Returns true when no PowerManager is available.
     */
    fun isScreenOn(): Boolean {
        val pm = getSystemService(POWER_SERVICE) as PowerManager?
        return if (pm != null) pm.isInteractive else true
    }

    /**
     * The sound plays once. This releases the player, hides the banner, removes the sensor
     * listener and restores the volume inline, in the same way as restoreSavedVolume.
     */
    fun onPlaybackComplete(mp: MediaPlayer?) {
        try {
            soundStarted = false
            mediaPlayer!!.release()
            bannerImage.visibility = View.GONE
            mediaPlayer = null
        } catch (e: Exception) {
            // The printStackTrace call is inside its own try. The cleanup below still runs after a
            // failed release.
            try { e.printStackTrace() } catch (ignored: Exception) { return }
        }
        try {
            try {
                if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener)
            } catch (ignored: Exception) {}

            if (savedVolume != -1) {
                val am = getSystemService(AUDIO_SERVICE) as AudioManager
                am.setStreamVolume(
                    if (streamType == AudioManager.STREAM_RING) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC,
                    savedVolume, 0
                )
                savedVolume = -1
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Tapping the banner silences the alert without closing the screen or cancelling the
     * notification.
     */
    fun onImageClick(view: View) {
        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                } catch (e: Exception) { e.printStackTrace() }

                try { if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener) } catch (ignored: Exception) {}

                if (savedVolume != -1) {
                    val am = getSystemService(AUDIO_SERVICE) as AudioManager
                    am.setStreamVolume(
                        if (streamType == AudioManager.STREAM_RING) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC,
                        savedVolume, 0
                    )
                    savedVolume = -1
                }
            }
        } catch (e: Exception) { e.printStackTrace() }

        bannerImage.visibility = View.GONE
    }

    /**
     * Every key event, including volume keys, silences the alert before normal dispatch continues.
     * The player is released here only if it is playing, and the banner becomes INVISIBLE rather
     * than GONE.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        try {
            bannerImage.visibility = View.INVISIBLE
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                } catch (e: Exception) { e.printStackTrace() }
                try { if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener) } catch (ignored: Exception) {}
                if (savedVolume != -1) {
                    val am = getSystemService(AUDIO_SERVICE) as AudioManager
                    am.setStreamVolume(
                        if (streamType == AudioManager.STREAM_RING) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC,
                        savedVolume, 0
                    )
                    savedVolume = -1
                }
            }
        } catch (ignored: Exception) {}
        return super.dispatchKeyEvent(event)
    }

    /**
     * Releases the player even when it is not playing, which covers the case that dispatchKeyEvent
     * leaves. Only the back key also cancels the notification.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        try {
            if (mediaPlayer != null) {
                try { if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop() } catch (e: Exception) { e.printStackTrace() }
                try {
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener)
                } catch (ignored: Exception) {}
                if (savedVolume != -1) {
                    val am = getSystemService(AUDIO_SERVICE) as AudioManager
                    am.setStreamVolume(
                        if (streamType == AudioManager.STREAM_RING) AudioManager.STREAM_RING else AudioManager.STREAM_MUSIC,
                        savedVolume, 0
                    )
                    savedVolume = -1
                }
            }
            bannerImage.visibility = View.GONE
        } catch (ignored: Exception) {}

        if (keyCode == KeyEvent.KEYCODE_BACK) cancelNotification()
        return super.onKeyDown(keyCode, event)
    }

    fun hideOptions() {
        optionsLayout.visibility = View.GONE
    }

    /**
     * Shows the 5, 10 and 15 minute buttons one by one at 100 ms steps. Hiding runs in reverse
     * order, and the layout is removed at 600 ms, after the last button hides at 300 ms.
     */
    fun toggleOptions(wait5: Button, wait10: Button, wait15: Button, v: View) {
        if (optionsLayout.visibility == View.GONE) {
            optionsLayout.visibility = View.VISIBLE
            optionsLayout.postDelayed({ wait5.visibility = View.VISIBLE }, 100)
            optionsLayout.postDelayed({ wait10.visibility = View.VISIBLE }, 200)
            optionsLayout.postDelayed({ wait15.visibility = View.VISIBLE }, 300)
        } else {
            optionsLayout.postDelayed({ wait15.visibility = View.INVISIBLE }, 100)
            optionsLayout.postDelayed({ wait10.visibility = View.INVISIBLE }, 200)
            optionsLayout.postDelayed({ wait5.visibility = View.INVISIBLE }, 300)
            optionsLayout.postDelayed({ hideOptions() }, 600)
        }
    }

    /**
     * Returns true, so MediaPlayer treats the error as handled and does not call the completion
     * listener. This path therefore does not restore savedVolume or reset soundStarted.
     */
    fun onPlayerError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        try {
            this@UyariVerenActivity.mediaPlayer!!.stop()
            this@UyariVerenActivity.mediaPlayer!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // release() returns Unit, so the elvis operator returns early only when the player
            // passed in is null.
            mediaPlayer?.release() ?: return true
            if (easyMute && hasSensor) sensorManager.unregisterListener(sensorListener)
        } catch (ignored: Exception) {
        }
        return true
    }

    /**
     * Posts the low-importance alert notification. Its text is a stored item for this prayer and
     * weekday, or else a Quran verse with surah name and verse number. Any exception drops the
     * notification without an error.
     */
    fun showNotification() {
        val hazinetextstring: String
        val clickIntent: Intent
        try {
            val hasExpandedText = prefs.getBoolean("ishadis", true)
            val landebexRepo = LandebexRepository(this, localeIndex)
            val today = Date()
            // Date.getDay counts 0 for Sunday through 6, so the day argument runs from 1 to 7.
            vakitInfo = landebexRepo.findLandebex(prayerIndex, today.day + 1)

            var notificationId = 0
            if (vakitInfo != null) {
                val landebex = vakitInfo!!
                hazinetextstring = landebex.title + " " + landebex.note + " " + landebex.subtitle
                notificationId = landebex.cityId
                clickIntent = Intent(this, LandebexGosterenActivity::class.java)
                clickIntent.putExtra("hazineid", notificationId)
                clickIntent.putExtra("notficicationid", prayerIndex)
            } else {
                try {
                    val quranDB = QuranDatabase(this, 1)
                    val tableName = QuranDatabase.translationTable(localeIndex)
                    val verseId = quranDB.randomVerseId()
                    // Any non-empty table name takes this query path. The else branch runs only
                    // when the name is empty and localeIndex is 8.
                    if ((localeIndex != 8 && quranDB.translationTableExists(tableName)) || !TextUtils.isEmpty(tableName)) {
                        val translationDBWrapper = TranslationDbHelper.getInstance(this)
                        val db = translationDBWrapper.readableDatabase
                        val cursor = db.rawQuery("SELECT * FROM $tableName where id=" + verseId, null)
                        while (cursor.moveToNext()) {
                            messageId = cursor.getInt(cursor.getColumnIndex("id"))
                            messageText = cursor.getString(cursor.getColumnIndex("text"))
                        }
                        cursor.close()
                        db.close()
                    } else if (localeIndex == 8) {
                        // Advances from the stored verse. By the encoding below, 1001 is surah 1
                        // verse 1 and 114006 is surah 114 verse 6, and both stored values restart
                        // the walk at 1001.
                        if (messageId == 1000 || messageId == 114006) messageId = 1001
                        val verse = Verse()
                        verse.id = messageId
                        val nextVerse = quranDB.getNextVerse(verse)
                        messageId = nextVerse.id
                        messageText = nextVerse.text
                        // Saves the new id so that the next alert continues from the following
                        // verse.
                        prefs.edit().putInt("vaktinsonayeti", messageId).apply()
                    }
                } catch (ignored: Exception) {}

                try {
                    // The verse id holds the surah number followed by a three-digit verse number
                    val verseKey = "" + messageId
                    // Example: 2255 splits into surah 2 and verse 255, which uses
                    // surahNamesArray[1]. Ids under 1000 cause a substring exception, and the
                    // method returns without a notification.
                    val surahOrder = Integer.parseInt(verseKey.substring(0, verseKey.length - 3))
                    val ayetNumber = Integer.parseInt(verseKey.substring(verseKey.length - 3))
                    val surahNamesArray = resources.getStringArray(R.array.SurahNamesArray)
                    hazinetextstring = messageText + "(" + surahNamesArray[surahOrder - 1] + " - " + String.format("%d", ayetNumber) + ". " + getString(R.string.ayet) + ")"
                } catch (e: Exception) { return }
                clickIntent = Intent(this, HolderActivity::class.java)
            }
            clickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Same minute rounding as in showAlert. The difference is converted to Int before
            // dividing.
            val minutesUntil = (prayerTimes.nextPrayer.nextPrayerDate.time - Date().time).toInt() / 60000 + 1
            val titleString: String = getString(R.string.alertsufix, prayerName, "" + minutesUntil)

            val builder = NotificationCompat.Builder(this, "silence_channel_Id")

            builder.setContentTitle(titleString)
            builder.setTicker(titleString)
            // The builder sets no sound. On API 26 and above, the channel's sound is the bundled
            // raw resource set further down.
            builder.setSound(null)
            builder.setGroup("alert_group2")

            if (hasExpandedText) builder.setContentText(hazinetextstring)
            if (prefs.getBoolean("isvibration", true)) {
                builder.setVibrate(longArrayOf(0, 100, 0, 100))
            }
            // Serves as both the PendingIntent request code and the notification id, so
            // cancelNotification removes this notification.
            val notifId = prayerIndex + 10
            builder.setContentIntent(PendingIntent.getActivity(
                this, notifId, clickIntent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            ))
            // 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
            builder.setVisibility(1)
            if (prefs.getBoolean("isled", true)) {
                builder.setLights(Color.parseColor("#d64805"), 3000, 1000)
            }
            builder.setSmallIcon(R.drawable.ezansesi_for_tray)
            builder.setColor(Color.parseColor("#FF7F00"))
            builder.setAutoCancel(true)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Runs only on API 26 and above, where notifications need a channel. The group and
            // channel are created with fixed ids each time this runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                notificationManager.createNotificationChannelGroup(NotificationChannelGroup("alert_group2", "alert_group2"))
                val channel = NotificationChannel("silence_channel_Id", "Silence", NotificationManager.IMPORTANCE_LOW)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setBypassDnd(true)
                channel.group = "alert_group2"
                channel.setShowBadge(true)
                channel.enableVibration(true)
                val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.sessiz)
                // Flag 1 grants read access, so the system UI can play the channel's raw-resource
                // sound.
                grantUriPermission("com.android.systemui", uri, 1)
                channel.setSound(uri, audioAttributes)
                if (prefs.getBoolean("isled", true)) {
                    channel.enableLights(true)
                    channel.lightColor = getColor(R.color.Orange)
                }
                channel.vibrationPattern = longArrayOf(0L, 100L, 0, 100L)
                notificationManager.createNotificationChannel(channel)
                builder.setChannelId("silence_channel_Id")
            }
            val bigTextStyle = NotificationCompat.BigTextStyle(builder)
            bigTextStyle.bigText(hazinetextstring.subSequence(0, hazinetextstring.length))
            val finalNotification = bigTextStyle.build()
            notificationManager.notify(prayerIndex + 10, finalNotification)
        } catch (e: Exception) {}
    }

    // ── Android lifecycle ────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            hasSensor = sensor != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onNewIntent(intent)
    }

    /**
     * Stops listening for dismiss broadcasts while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        try { LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmReceiver) } catch (ignored: Exception) {}
        try { unregisterReceiver(alarmReceiver) } catch (ignored: Exception) {}
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Expiry is checked first, so a screen resumed after 35 minutes closes at once. The feed and
     * story bar are built once, and only while the screen is on. The elapsed-time label is
     * refreshed on each resume.
     */
    override fun onResume() {
        super.onResume()
        if (checkExpired()) return
        if (TimeUtil.nowMillis() - lastShownAt.time >= 300L || wasScreenOn) {
            if (feedAdapter == null && isScreenOn()) {
                recyclerView = findViewById(R.id.knowledgefeed)
                buildNotifyOptions()
                val layoutManager = LinearLayoutManager(this)
                recyclerView.layoutManager = layoutManager
                val adapter = FeedAdapter(this, notifyOptions, localeIndex, prefs, hijriCalendar, true, true)
                feedAdapter = adapter
                recyclerView.adapter = adapter
                if (prefs.getBoolean("isstory", true)) {
                    val storyBar = findViewById<LinearLayout>(R.id.storyBar)
                    StoryLoader(
                        this, storyBar,
                        AppHelper.toLanguageCode(this@UyariVerenActivity.localeIndex),
                        null, resources.getColor(R.color.ButonArkaPlan)
                    )
                }
            }
            try {
                elapsedText = findViewById(R.id.alertsincewhen)
                elapsedText!!.text = formatElapsed(alarmMillis)
            } catch (ignored: Exception) {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing message 1 means the 40-minute check does not run while the activity is paused.
        // The checkExpired call in onResume covers that gap.
        handler.removeMessages(1)
    }

    /**
     * Order matters here: the layout, prefs, prayer times, extras, soundPicker and bannerImage
     * must all be set before showAlert, which uses each of them.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lastShownAt = Date()
        wasScreenOn = isScreenOn()
        try {
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            hasSensor = sensor != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        displayMetrics = DisplayMetrics()
        dateUtils = DateUtils()
        setContentView(R.layout.uyarimekrani)
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Prefer the application's preferences, else open "AYARLAR" directly
        prefs = try {
            (application as? EzanVaktiApplication)?.prefs ?: getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        } catch (ignored: Exception) {
            getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        }
        // Example: "volumeas" 0 gives 2, which is AudioManager.STREAM_RING, and 4 gives 6, which
        // takes the music path.
        streamType = prefs.getInt("volumeas", 0) + 2
        appVolume  = prefs.getInt("appsepesificvolume", appVolume)
        prayerTimes = PrayerTimes(this)

        // When inMasjeed is true, the activity closes without showing any alert.
        if (prayerTimes.inMasjeed) {
            finish()
            return
        } else {
            localeIndex  = prefs.getInt("local", 1)
            languageName = AppHelper.toLanguageCode(localeIndex)
            easyMute     = prefs.getBoolean("easy_mute", false)
            currentIntent = intent
            // Without these extras the fields keep their earlier values, or -1 and 0 on first
            // launch. An alarmMillis of 0 fails showAlert's 15-minute check, and the screen
            // closes.
            if (intent.hasExtra("vakitAdi")) {
                prayerName  = currentIntent.extras!!.getString("vakitAdi")
                prayerIndex = currentIntent.extras!!.getInt("vakitSirasi")
                alarmMillis = currentIntent.extras!!.getLong("saat")
                alarmTime   = Date().apply { setTime(currentIntent.extras!!.getLong("saat")) }
            }
            soundPicker = AlertSoundPicker(this, 0)
            bannerImage = findViewById(R.id.arkaplanresmi)
            showAlert()
            com.bumptech.glide.Glide.with(applicationContext).asDrawable().load(R.drawable.nightbackarroundhazine).into(bannerImage)
            // Check for expiry again after 40 minutes
            handler.sendEmptyMessageDelayed(1, CHECK_INTERVAL.toLong())
            return
        }
    }
}
