/*
 * Shows a full-screen reminder prompt with a question text, a button that opens
 * AmelDefteriMainActivity, a dismiss button and a switch that turns the prompt off. Everything
 * depends on the "uyari" flag in AMELDEFTERI. When it is false, onCreate finishes at once, and
 * onResume reschedules alarms and closes. When it is true, onCreate plays a sound or vibrates
 * according to the ringer mode, and queues handler message 1 as a three-minute timeout. The
 * buttons and onDestroy mark the prompt dismissed and remove that message. If the timeout runs
 * first, it posts a notification instead and closes the screen.
 */
package com.draverio.ezanvakti.ameldefteri

import app.landebex.AlarmScheduler
import app.landebex.PrayerTimes

import app.amel.AmelMediaErrorListener
import app.amel.MediaErrorListener

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.util.ui.EzanButton
import com.draverio.ezanvakti.util.ui.EzanTextView
import com.draverio.ezanvaktiproplus.BasePlusActivity

import app.jvm.internal.LocaleHelper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class AmelUyariActivity : BasePlusActivity() {

    /**
     * Set only when a sound is started; the completion listeners and onDestroy release it and
     * reset it to null.
     */
    var player: MediaPlayer? = null
    /**
     * Assigned first thing in onCreate; message 1 on it is the auto-close timeout.
     */
    lateinit var handler: Handler
    var alarmEnabled = false
    /**
     * True once the user leaves through a button or the activity is destroyed; the timeout then
     * skips the notification.
     */
    var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_NO_TITLE)

        // A no-argument Handler binds to the looper of the creating thread, here the main thread,
        // so handleMessage may finish the activity.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Message 1 arrives 180000 ms after onCreate unless removed; with no answer by
                // then, the reminder is kept as a notification before the screen closes.
                if (msg.what == 1) {
                    if (!dismissed) {
                        showNotification()
                    }
                    onPause()
                    finish()
                    System.gc()
                }
            }
        }

        alarmEnabled = getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).getBoolean("uyari", true)

        setContentView(R.layout.activity_amelayar)

        if (alarmEnabled) {
            // The application's prefs are tried first; if that throws, AYARLAR is read directly so
            // the language is still applied before the question text is loaded.
            val prefs: SharedPreferences? = try {
                (application as EzanVaktiApplication).prefs
            } catch (e: Exception) {
                getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            }
            LocaleHelper.applyLanguage(this, prefs)

            findViewById<EzanButton>(R.id.amelbaslabtn).setOnClickListener { view -> openAmelDefteri(view) }
            findViewById<EzanButton>(R.id.btniptal).setOnClickListener { view -> dismissAlarm(view) }

            val prefs2 = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            findViewById<EzanTextView>(R.id.tvmetin).text = prefs2.getString("amelsoru", getString(R.string.amelsoru))

            val sw = findViewById<SwitchCompat>(R.id.sw1)
            // Starts unchecked on every showing; checking it asks for no more prompts.
            sw.isChecked = false
            sw.setOnCheckedChangeListener { buttonView, isChecked -> onAlarmToggled(buttonView, isChecked) }

            val gmgr = PrayerTimes(applicationContext)
            val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // In silent or vibrate ringer mode silentDelay decides: 0 stays quiet, 1 vibrates for
            // 800 ms, and any other value still plays salanobet, e.g. silentDelay 2 in vibrate
            // mode plays the sound.
            if (audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                val profil: String
                when (gmgr.silentDelay) {
                    0 -> profil = "SESSIZ"
                    1 -> profil = "TITRE"
                    else -> profil = "CAL"
                }

                if (profil == "CAL") {
                    player = MediaPlayer.create(this, R.raw.salanobet)
                    player!!.setOnErrorListener(MediaErrorListener())
                    player!!.setVolume(0.8f, 0.8f)
                    player!!.start()
                    // When playback ends, the listener releases the field player rather than its
                    // mp argument.
                    player!!.setOnCompletionListener { mp -> releasePlayer(mp) }
                } else if (profil == "TITRE") {
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(800)
                }
            } else {
                // With a normal ringer the sound holds a partial wake lock so the CPU stays up
                // until it ends; any failure here is swallowed so the prompt still shows,
                // silently.
                try {
                    player = MediaPlayer.create(this, R.raw.salanobet)
                    player!!.setOnErrorListener(AmelMediaErrorListener())
                    player!!.setVolume(0.8f, 0.8f)
                    player!!.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
                    player!!.start()
                    player!!.setOnCompletionListener { mp -> releasePlayerQuietly(mp) }
                } catch (e: Exception) {
                }
            }

            // Otomatik kapanma
            handler.sendEmptyMessageDelayed(1, 180000)
            scheduleReminder()
        } else {
            finish()
        }
    }

    /**
     * Cancels the timeout and stops and releases the player, ignoring errors, so no sound or
     * notification follows once the user has chosen to open the diary.
     */
    private fun openAmelDefteri(v: View) {
        try {
            handler.removeMessages(1)
            if (player != null) {
                player!!.stop()
            }
            player!!.release()
        } catch (e: Exception) {}

        startActivity(Intent(applicationContext, AmelDefteriMainActivity::class.java))
        dismissed = true
        handler.removeMessages(1)
        finish()
    }

    /**
     * Same teardown as openAmelDefteri without opening anything.
     */
    private fun dismissAlarm(v: View) {
        try {
            handler.removeMessages(1)
            if (player != null) {
                player!!.stop()
            }
            player!!.release()
        } catch (e: Exception) {}

        dismissed = true
        handler.removeMessages(1)
        finish()
    }

    /**
     * The switch is inverted against the flag: checked stores uyari false. The value is acted on
     * only in onResume and the next onCreate, so toggling does not close this screen.
     */
    private fun onAlarmToggled(b: CompoundButton, check: Boolean) {
        val ed = getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit()
        ed.putBoolean("uyari", !check).apply()
        alarmEnabled = !check
    }

    /**
     * Scheduler errors are ignored so a failed reschedule never blocks closing the prompt.
     */
    fun scheduleReminder() {
        try {
            val asd = AlarmScheduler()
            asd.updateAlarms(applicationContext, false)
        } catch (e: Exception) {}
    }

    /**
     * Any exception, including a null application prefs reached through !!, ends this method
     * without posting anything.
     */
    fun showNotification() {
        try {
            val prefs = (application as EzanVaktiApplication).prefs

            val ctx = applicationContext
            val i = Intent(ctx, AmelDefteriMainActivity::class.java)
            try {
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } catch (e: Exception) {}

            // Channels exist only from API 26; "amel" gets high importance, public lock-screen
            // visibility and the same short vibration as the notification.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                val mChannel = NotificationChannel("amel", getString(R.string.amelkanalismi), NotificationManager.IMPORTANCE_HIGH)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mChannel.vibrationPattern = longArrayOf(0, 100, 0, 100)
                val mman = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mChannel.importance = NotificationManager.IMPORTANCE_HIGH
                mman.createNotificationChannel(mChannel)
            }

            // FLAG_CANCEL_CURRENT replaces any earlier intent with request code 0; from API 31 a
            // mutability flag is required.
            var suankiflag = PendingIntent.FLAG_CANCEL_CURRENT
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                suankiflag = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            }

            val pendingIntent = PendingIntent.getActivity(this, 0, i, suankiflag)
            val mBuilder = NotificationCompat.Builder(this, "amel")
            mBuilder.setContentTitle(getString(R.string.amelkanalismi))
            mBuilder.setContentText(prefs!!.getString("amelsoru", getString(R.string.amelsoru)))
            mBuilder.setContentIntent(pendingIntent)
            // setSound(null) asks for no sound; from API 26 the channel's own sound setting
            // governs instead.
            val p: Uri? = null
            mBuilder.setSound(p)
            mBuilder.setVibrate(longArrayOf(0, 100, 0, 100))
            mBuilder.setSmallIcon(R.drawable.ezan_vakti_icon)
            mBuilder.setColor(resources.getColor(R.color.tema_renk))

            val notif = mBuilder.build()
            // NotificationManagerCompat sends it through the side channel itself when the
            // notification asks for one; otherwise it is posted normally with id 33.
            NotificationManagerCompat.from(this).notify(null, 33, notif)
        } catch (e: Exception) {}
    }

    /**
     * Completion listener for the CAL profile; logs failures, and afterwards onDestroy finds null
     * and releases nothing.
     */
    fun releasePlayer(mp: MediaPlayer) {
        try {
            player!!.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Completion listener for the normal-ringer path; like releasePlayer but drops failures
     * silently.
     */
    fun releasePlayerQuietly(mp: MediaPlayer) {
        try {
            player!!.release()
            player = null
        } catch (e: Exception) {}

    }

    /**
     * dismissed is set before the message is removed, so a timeout can neither run nor post after
     * teardown; the try also covers a handler that was never assigned.
     */
    override fun onDestroy() {
        dismissed = true
        try {
            handler.removeMessages(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        player?.release()
        player = null
        System.gc()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a prompt switched off meanwhile reschedules alarms and
        // closes.
        alarmEnabled = getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).getBoolean("uyari", true)
        if (!alarmEnabled) {
            scheduleReminder()
            finish()
        }
    }

    /**
     * isInfoAllowed and isErrorAllowed return true for any player and codes; allowInfo and
     * allowError just forward to them.
     */
    companion object {
        @JvmStatic
        fun allowError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            return isErrorAllowed(mp, what, extra)
        }

        @JvmStatic
        fun allowInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            return isInfoAllowed(mp, what, extra)
        }

        @JvmStatic
        fun isInfoAllowed(mp: MediaPlayer?, whatInfo: Int, extra: Int): Boolean {
            return true
        }

        @JvmStatic
        fun isErrorAllowed(mp: MediaPlayer?, whatError: Int, extra: Int): Boolean {
            return true
        }
    }
}
