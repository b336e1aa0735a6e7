/*
 * Runs a foreground service that keeps an ongoing notification showing how long ago the current
 * prayer time began, and replays a reminder sound on a repeating alarm until the user stops it.
 * onStartCommand reads settings, registers the receivers and schedules the first alarm. Incoming
 * broadcasts and minute ticks post messages to vardahdlr: message 0 rebuilds and reposts the
 * notification, and message 1 also plays a sound and schedules the next alarm. The flag
 * vardakidestroyed is shared state; once onDestroy sets it, every handler and receiver path
 * returns without doing anything. The preferences okunansonvakit and kilinansonvakit decide
 * whether reminders continue.
 */
package com.draverio.ezanvakti.servisler

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.PowerManager
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.receivers.AlarmReceiver
import androidx.core.app.NotificationCompat
import app.landebex.PrayerTimes
import java.util.Calendar
import java.util.Date
import app.jvm.internal.LocaleHelper
import broadcast.LocalBroadcast

/**
 * Android service whose fields are filled partly in onCreate and partly in onStartCommand, so code
 * that reads prefs, nlm or vardakil_receiver relies on onCreate having run first.
 */
class VaktindeKilService : Service() {

    private var su_notification: Notification? = null
    private var notificationmanager: NotificationManager? = null
    private var vardakil_receiver: KapatZamanReceiver? = null
    private var prefs: SharedPreferences? = null
    /**
     * Compared with kilinansonvakit; the reminder keeps repeating only while the two stored values
     * differ.
     */
    private var okunansonvakit = 0
    private var kilinansonvakit = 0
    /**
     * Repeat interval in units of ten minutes, applied in playSound.
     */
    private var vardakiminaraliginitut = 0
    /**
     * Delay before the first reminder, in units of ten minutes, applied in onStartCommand.
     */
    private var vardakiilkvakti = 0
    /**
     * Sound choice read from "vaktindeses": 0 selects the traditional clip and any other value
     * selects the adhan clip.
     */
    private var vardakialarami = 0
    private var alarmdurdum = false
    private var nlm: PowerManager? = null
    private var a2r_adjust = false
    private var isusealarm = false
    var vardakidestroyed = false
    /**
     * Next-prayer index saved by updatenotifications so buildTextVakti can pick which prayer name
     * goes into the text.
     */
    private var vaktindeneveriyor = 0
    private val transistionReceiverAction1 = "com.draverio.ezanvaktiTRANSITIONS_RECEIVER_ACTION"
    private val actionReceiverAction = "com.draverio.ezanvaktiACTIONS_RECEIVER_ACTION"
    var eisrt = false
    /**
     * Receives the system's once-a-minute tick and turns it into a refresh message. It is
     * registered only while the screen is on, so the elapsed-time text is refreshed only while
     * someone can see it.
     */
    private val zamanTickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (vardakidestroyed) return
            if (intent.action == Intent.ACTION_TIME_TICK) vardahdlr.sendEmptyMessage(0)
        }
    }
    /**
     * Runs on the main thread's looper. Removing pending copies of the same "what" before acting
     * keeps a burst of ticks or broadcasts down to a single refresh.
     */
    private val vardahdlr: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (!vardakidestroyed) {
                when (msg.what) {
                    0 -> {
                        vardahdlr.removeMessages(0)
                        updateConfiguration()
                    }
                    1 -> {
                        vardahdlr.removeMessages(1)
                        updateConfiguration()
                        playSound()
                    }
                }
            }
        }
    }

    /**
     * notID is the single notification id shared by startForeground, notify and cancel, so every
     * update replaces the same notification.
     */
    companion object {
        @JvmField
        var notID = 998
    }

    /**
     * Handles screen on/off, the stop action from the notification button and the reminder action
     * raised by the alarm.
     */
    internal inner class KapatZamanReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (vardakidestroyed) return
            if (intent.action == null) return
            // With the screen off the minute tick is dropped and any pending refresh is discarded.
            // Unregistering a receiver that is not registered throws, which the empty catch
            // absorbs.
            if (intent.action == ("android.intent.action.SCREEN_OFF")) {
                try {
                    vardahdlr.removeMessages(0)
                    unregisterReceiver(zamanTickReceiver)
                } catch (ex: Exception) {
                }
            } else if (intent.action == ("android.intent.action.SCREEN_ON")) {
                // SCREEN_ON can arrive while the device is still not interactive; the tick is
                // re-registered only when it is. The unregister first keeps the receiver from
                // being registered twice.
                if (nlm!!.isInteractive) {
                    vardahdlr.removeMessages(0)
                    // A refresh 50 ms after the screen turns on updates the text at once instead
                    // of waiting up to a minute for the next tick.
                    vardahdlr.sendEmptyMessageDelayed(0, 50)
                    val timeTickIntentFilter = IntentFilter()
                    timeTickIntentFilter.addAction(Intent.ACTION_TIME_TICK)
                    try {
                        unregisterReceiver(zamanTickReceiver)
                    } catch (ex: Exception) {
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            registerReceiver(zamanTickReceiver, timeTickIntentFilter, Context.RECEIVER_EXPORTED)
                        else
                            registerReceiver(zamanTickReceiver, timeTickIntentFilter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (intent.action == ("com.draverio.ezanvakti.close_vaktindekil_widget")) {

                // Copying okunansonvakit into kilinansonvakit makes the two values equal, so if
                // the reminder action still arrives later, it stops the service instead of
                // sounding.
                prefs!!.edit().putInt("kilinansonvakit", okunansonvakit).apply()
                stopForegroundAndSelf()

            } else if (intent.action == ("com.draverio.ezanvakti.vaktindekilmesaji")) {
                // Re-reads the stored values on each reminder because other components may have
                // changed them since the service started.
                okunansonvakit = prefs!!.getInt("okunansonvakit", 0)
                kilinansonvakit = prefs!!.getInt("kilinansonvakit", 0)
                vardakiminaraliginitut =
                    prefs!!.getInt("vaktindesiklik", 2)

                vardakialarami = prefs!!.getInt("vaktindeses", 0) // 0 traditional, 1 adhan

                // A 50 ms delayed message 1 refreshes the notification, plays the sound and arms
                // the next alarm. Equal values mean the prayer is already marked done, so the
                // service ends.
                if (okunansonvakit != kilinansonvakit) {
                    vardahdlr.sendEmptyMessageDelayed(1, 50)
                } else {
                    stopForegroundAndSelf()
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()

        // Uses the application's shared preferences when the application object is
        // EzanVaktiApplication; if the cast throws, it falls back to the "AYARLAR" file.
        try {
            prefs =
                (this.application as com.draverio.ezanvakti.EzanVaktiApplication).prefs
        } catch (ex: Exception) {
            prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE)
        }
        notificationmanager =
            this.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager?

        notification()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Only from API 26 does this call stopForeground(true), which also removes the notification.
     * stopSelf then leads to onDestroy, which repeats the unregistering; each call there is
     * wrapped in its own try so repeats are harmless.
     */
    fun stopForegroundAndSelf() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        try {
            LocalBroadcast.getInstance(this).unregister(vardakil_receiver)
        } catch (ex: java.lang.Exception) {
        }
        stopSelf()
    }


    fun cancelNotification() {
        try {
            notificationmanager!!.cancel(notID)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onDestroy() {
        // The flag is set first so that any handler message or broadcast still in flight becomes a
        // no-op. Only message 0 is removed here; a queued message 1 is stopped by the same flag.
        vardakidestroyed = true
        vardahdlr.removeMessages(0)
        try {
            LocalBroadcast.getInstance(this).unregister(vardakil_receiver)
        } catch (e: java.lang.Exception) {
        }
        try {
            unregisterReceiver(vardakil_receiver)
        } catch (e: java.lang.Exception) {
        }
        try {
            unregisterReceiver(zamanTickReceiver)
        } catch (e: java.lang.Exception) {
        }
        cancelNotification()

        super.onDestroy()

    }

    /**
     * Called on each start request and again if the system restarts the sticky service. The intent
     * argument is not read, so a restart with a null intent goes through the same setup.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        a2r_adjust = prefs!!.getBoolean("adjustringtone", true)
        isusealarm = prefs!!.getBoolean("isusealarm", true)
        okunansonvakit = prefs!!.getInt("okunansonvakit", 0)
        kilinansonvakit = prefs!!.getInt("kilinansonvakit", 0)
        vardakiilkvakti = prefs!!.getInt("vaktindefirst", 2)

        vardakiminaraliginitut = prefs!!.getInt("vaktindesiklik", 1)

        nlm = getSystemService(POWER_SERVICE) as PowerManager?
        vardahdlr.removeMessages(0)
        // First scheduled refresh one minute after start; after that the minute tick and
        // broadcasts take over.
        vardahdlr.sendEmptyMessageDelayed(0, 60000)
        // A fresh receiver is created on each start, and the field is overwritten with it.
        vardakil_receiver = KapatZamanReceiver()
        val timeTickIntentFilter = IntentFilter()
        timeTickIntentFilter.priority = 999 // önceliği arttırıyoruz yüksek
        timeTickIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
        timeTickIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        timeTickIntentFilter.addAction("com.draverio.ezanvakti.close_vaktindekil_widget")

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(vardakil_receiver, timeTickIntentFilter, RECEIVER_EXPORTED)
            } else registerReceiver(vardakil_receiver, timeTickIntentFilter)
            // The reminder action is added after the system registration and is used for the local
            // broadcast registration below.
            timeTickIntentFilter.addAction("com.draverio.ezanvakti.vaktindekilmesaji")
            LocalBroadcast.getInstance(this).register(vardakil_receiver, timeTickIntentFilter)
            val filtertime = IntentFilter()
            filtertime.addAction(Intent.ACTION_TIME_TICK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(zamanTickReceiver, filtertime, RECEIVER_EXPORTED)
            else registerReceiver(zamanTickReceiver, filtertime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val cal = Calendar.getInstance()
        val date = Date()
        // Example: with vaktindefirst left at its default of 2, the first reminder is 2 × 10 × 60
        // × 1000 ms = 20 minutes from now, with seconds set to zero.
        date.time = date.time + vardakiilkvakti * 10 * 60 * 1000L
        cal.time = date
        cal[Calendar.SECOND] = 0

        val intent1 = Intent("com.draverio.ezanvakti.vaktindekilmesaji")
        intent1.setClass(applicationContext, AlarmReceiver::class.java)
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 997 together with the same action and target class identifies one
        // PendingIntent. FLAG_CANCEL_CURRENT replaces any earlier one, and playSound builds the
        // same identity to reschedule.
        val vardakilmesajipi = PendingIntent.getBroadcast(
            applicationContext, 997, intent1,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_CANCEL_CURRENT

        )
        val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first clears any reminder left armed from an earlier start before the new
        // time is set.
        am.cancel(vardakilmesajipi)

        // With "isusealarm" on, the reminder is set as an alarm clock, which Android shows to the
        // user and delivers even in idle; otherwise it is a wakeup alarm with a zero-length
        // window.
        if (isusealarm) {
            am.setAlarmClock(AlarmManager.AlarmClockInfo(cal.time.time, vardakilmesajipi), vardakilmesajipi)
        } else
            am.setWindow(AlarmManager.RTC_WAKEUP, cal.timeInMillis, 0, vardakilmesajipi)


        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY
    }

    /**
     * Builds the notification and stores it in su_notification without posting it. Any exception
     * is only printed, leaving the previously stored notification in place.
     */
    fun updatenotifications() {
        try {
            val pt = PrayerTimes(this)
            val f = Date()
            val tm = pt.today
            okunansonvakit = prefs!!.getInt("okunansonvakit", 0)
            var kalan = 0L
            // The index of the next prayer selects which entry of today's times counts as the
            // start of the current period. Indices 2 and 3 share one branch, and when imsakOnTime
            // is false one hour is subtracted.
            val i = pt.nextPrayer.nextPrayerIndex
            vaktindeneveriyor = i
            if (i == 1) {
                kalan = tm.lastAlarm.time
            } else if (i < 4) {
                if (!pt.imsakOnTime)
                    kalan= tm.lastCity.time - (1).toLong() * 60 * 60 * 1000
                else kalan= tm.lastLocation.time
            } else if (i == 4) {
                kalan= tm.lastMethod.time
            } else if (i == 5) {
                kalan= tm.lastDistance.time
            } else if (i == 6) {
                kalan= tm.lastPrefs.time
            }
            // Elapsed time since the chosen start. A negative result means the start lies later
            // today, so one day is added. Example: start 22:30 and now 00:15 gives −22 h 15 min;
            // adding a day gives 1 h 45 min.
            var su_ = f.time - kalan
            if (su_ < 0) {
                su_ = f.time - kalan + 86400000
            }
            // Continuing the example: 105 minutes gives su_saat 1 and su_dkf 45.
            val su_dk = (su_ / (60 * 1000)).toInt()
            val su_saat = (su_dk / 60).toInt()
            val su_dkf = (su_dk - su_saat * 60)
            // Request code 21 identifies the stop-button intent. The broadcast action matches the
            // filter KapatZamanReceiver registered.
            val cancelIntent = Intent("com.draverio.ezanvakti.close_vaktindekil_widget")
            val pcancellIntent = PendingIntent.getBroadcast(
                this,
                21,
                cancelIntent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )

            // All notifications from this service use the channel "ongoing_channel_id2" in group
            // "ng".
            val notificationbuilder = NotificationCompat.Builder(this, "ongoing_channel_id2")

            notificationbuilder.setSmallIcon(R.drawable.durdurhepsi)
            notificationbuilder.setAutoCancel(
                true
            )
            notificationbuilder.setContent(null)
            notificationbuilder.setContentTitle(
                getString(R.string.baslik_sesc)
            )
            notificationbuilder.setContentText(
                    buildTextVakti(
                        su_saat,
                        su_dkf
                    )
                )
            notificationbuilder.setGroup("ng")
            notificationbuilder.setChannelId("ongoing_channel_id2")
            notificationbuilder.addAction(
                R.drawable.yanitlamak_icon,
                getString(R.string.durdur),
                pcancellIntent
            );
            val channel1 = getString(R.string.vaktinde_kil)
            // Channels exist from API 26. Creating a channel with an existing id again does not
            // make a second channel, so repeating this on every refresh keeps a single channel.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                notificationmanager!!.createNotificationChannelGroup(
                    NotificationChannelGroup(
                        "ng",
                        "ng"
                    )
                )
                notificationbuilder.setChannelId(
                    "ongoing_channel_id2")
                val channel = NotificationChannel(
                    "ongoing_channel_id2",
                    channel1, NotificationManager.IMPORTANCE_LOW
                )
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.setBypassDnd(false)
                channel.group = "ng"
                channel.setShowBadge(false)
                notificationmanager!!.createNotificationChannel(channel)
            }
            val n = notificationbuilder.build()
            // The assignment replaces every flag the builder set, so the stored notification
            // carries only FLAG_ONGOING_EVENT.
            n.flags = Notification.FLAG_ONGOING_EVENT
            su_notification = n

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Promotes the service to the foreground with the freshly built notification. It runs from
     * onCreate, before onStartCommand sets up the receivers.
     */
    fun notification() {
        updatenotifications()
        try {
            startForeground(notID, su_notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Applies the saved language before rebuilding, so the strings in the text follow the app's
     * chosen locale, then reposts under the same id.
     */
    fun updateConfiguration() {
        LocaleHelper.applyLanguage(this, prefs)
        updatenotifications()
        val manager = notificationmanager
        if (manager != null) {
            val n = su_notification
            if (n != null) {
                manager.notify(notID, n)
            }
        }
    }


    /**
     * Plays one reminder clip and then arms the next reminder, whether or not playback succeeded.
     */
    private fun playSound() {
        val mp = MediaPlayer()
        mp.reset()
        mp.isLooping = false
        try {
            // With "adjustringtone" on, the clip follows ringer volume; otherwise it follows media
            // volume.
            if (a2r_adjust)
                mp.setAudioStreamType(AudioManager.STREAM_RING)
            else
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val r = resources
            var vardakizil: AssetFileDescriptor? = null
            if(vardakialarami == 0)
                vardakizil = r.openRawResourceFd(R.raw.vaktinde_traditional)
            else
                vardakizil = r.openRawResourceFd(R.raw.vakitde_adhan)
            try {
                mp.setDataSource(
                    vardakizil.fileDescriptor,
                    vardakizil.startOffset, vardakizil.length
                )
            } finally {
                // The descriptor is closed once setDataSource returns, even if that call throws.
                vardakizil.close()
            }
            // Whichever comes first of completion, error or the catch below releases the player;
            // nothing else keeps a reference to it.
            mp.setOnCompletionListener { it.release() }
            mp.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    mp.release()
                    return true
                }
            })
            mp.prepare()
            mp.start();
        } catch (ex: Exception) {
            mp.release()
            ex.printStackTrace()
        }

        // schedule the next reminder
        val cal = Calendar.getInstance()
        // Example: an interval of 2 puts the next reminder 2 × 600 × 1000 ms = 20 minutes after
        // now.
        val date = Date()
        date.time = date.time + vardakiminaraliginitut * 600 * 1000L
        cal.time = date
        val intent = Intent("com.draverio.ezanvakti.vaktindekilmesaji")
        intent.setClass(applicationContext, AlarmReceiver::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Same request code, action and class as in onStartCommand, so this replaces the pending
        // reminder rather than adding a second one.
        val vardakilmesajipi = PendingIntent.getBroadcast(
            applicationContext,
            997,
            intent,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_CANCEL_CURRENT

        )
        val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The non-alarm-clock path here uses an exact wakeup allowed in idle, unlike the windowed
        // alarm used for the first reminder.
        if (isusealarm) {
            am.setAlarmClock(
                AlarmManager.AlarmClockInfo(cal.time.time, vardakilmesajipi),
                vardakilmesajipi
            )
        } else
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.timeInMillis, vardakilmesajipi)

    }

    /**
     * Formats the elapsed hours and minutes and puts them into the vakit_gecti message together
     * with a prayer name chosen from vaktindeneveriyor.
     */
    private fun buildTextVakti(saat: Int, dakika: Int): String {
        val builder = StringBuilder()
        // Below one hour only the minute number is added, without a unit word. Example: 0 h 45 min
        // gives "45", while 1 h 45 min gives "1", the hour word, "45", then the minute word.
        if (saat == 0) {
            builder.append(String.format("%d", dakika))
        } else {
            builder.append(String.format("%d", saat))
            builder.append(" ").append(getString(R.string.saat)).append(" ")
            builder.append(String.format("%d", dakika))
                .append(" ").append(getString(R.string.dakika))
        }
        val sure = builder.toString()
        // wraps the elapsed time into the message of the current prayer time
        val vakit = vaktindeneveriyor
        // Next-prayer indices 2 and 3 use sabah, 4 ogle, 5 ikindi and 6 aksam. Any index not
        // handled here or below leaves the text empty.
        var metin = if (vakit != 2 && vakit != 3) "" else getString(R.string.vakit_gecti, getString(R.string.sabah), sure)
        if (vaktindeneveriyor == 4) {
            metin = getString(R.string.vakit_gecti, getString(R.string.ogle), sure)
        }
        if (vaktindeneveriyor == 5) {
            metin = getString(R.string.vakit_gecti, getString(R.string.ikindi), sure)
        }
        if (vaktindeneveriyor == 6) {
            metin = getString(R.string.vakit_gecti, getString(R.string.aksam), sure)
        }
        // Index 1 returns at once with yatsi, overriding the empty default from above.
        if (vaktindeneveriyor == 1) {
            return getString(R.string.vakit_gecti, getString(R.string.yatsi), sure)
        }
        return metin
    }


}
