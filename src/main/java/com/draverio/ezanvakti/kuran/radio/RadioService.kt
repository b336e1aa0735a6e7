/*
 * Runs a streaming radio as an Android service. onStartCommand with a "start" extra calls
 * playRadio, which builds an ExoPlayer for a fixed stream URL, starts playback and posts a
 * foreground notification with a stop action. A background thread reads the stream's stats.json
 * through getCurrentPlayingItemJson and passes the title to the tracker Handler as message 60.
 * That handler splits the title, broadcasts it and schedules message 61 to fetch it again every
 * 120000 ms while playing. Message 40 is a watchdog started in onCreate that stops the service
 * once playback is no longer wanted. SystemIntentReceiver handles the stop action and answers
 * playing-state queries, and CallStateListener pauses playback during incoming calls.
 */
package com.draverio.ezanvakti.kuran.radio

import time.TimeUtil

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.StrictMode
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Base64

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.draverio.ezanvakti.HolderActivity
import com.draverio.ezanvakti.R

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.Locale

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import org.json.JSONObject

import app.util5.AppUtils

class RadioService : Service() {

    private var player: SimpleExoPlayer? = null
    private lateinit var mNotificationManager: NotificationManager
    private var mNotification: Notification? = null
    /**
     * Used both for startForeground and for cancel in durdu and stopRadio, so cancelling with this
     * id removes the foreground notification.
     */
    private var NOTIFICATION_ID = 990
    /**
     * Written by the fetch thread and read by tracker on the main thread. It starts non-empty, so
     * the first setNotification builds a notification at once instead of fetching first.
     */
    private var remoteSongTitle: String = "Radio Player"

    private var isBgMode = false
    /**
     * True only while a ringing call has paused a stream that was playing. It keeps the watchdog
     * from stopping the service during the call.
     */
    private var isTel = false
    /**
     * reciter and surah are set from remoteSongTitle each time message 60 arrives.
     */
    var reciter: String? = null
    var surah: String = "Radio"

    var isDestroyed = false
    /**
     * playRadio sets this to false and stopRadio sets it to true.
     */
    var isReleased = true

    var isInited = false
    var errorCount = 0
    /**
     * When true, the next message 60 skips rebuilding the notification and skips scheduling the
     * next refresh, then resets the flag to false.
     */
    var isBroadcast = false

    var isPaused = false

    private val callStateListener = CallStateListener()

    private val SystemIntentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Stop action: pause, release and drop the player. Each step has its own try, so a
            // null player does not halt the sequence before durdu and stopRadio run.
            if (intent.action == "com.draverio.ezanvakti.kuran.radio.notification.stop") {

                try {
                    player!!.playWhenReady = false
                } catch (e: Exception) {
                }

                try {
                    player!!.release()
                } catch (e: Exception) {
                }

                try {
                    player = null
                } catch (e: Exception) {
                }
                try {
                    // durdu announces the stop and clears the notification. stopRadio then stops
                    // the service; its player calls throw on the null player and are swallowed.
                    durdu()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                stopRadio()
            } else if (intent.action == "com.draverio.ezanvakti.radio.playing") {
                // Stays false when player is null, because the NullPointerException from player!!
                // is caught.
                var isPlay = false
                try {
                    isPlay = player!!.playWhenReady
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dintent = Intent("com.draverio.ezanvakti.radio.isplaying")
                dintent.putExtra("isplaying", isPlay)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(dintent)
                // The reply goes out both through LocalBroadcastManager and as a system broadcast, matching the two
                // registrations in onCreate.
                sendBroadcast(dintent)
            }
        }
    }


    /**
     * Hands the DURDU action and the local broadcast manager to TimeUtil.send, then leaves the
     * foreground state and removes the notification by its id.
     */
    private fun durdu() {
        TimeUtil.send(
            "com.draverio.ezanvakti.DURDU",
            LocalBroadcastManager.getInstance(this)
        )
        stopForeground(true)
        mNotificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Example: "Sura_Yasin" becomes "Sura Yasin", and "&apos;" becomes a plain apostrophe.
     */
    private fun fixName(default: String): String {
        return default.replace("&apos;", "'").replace("_", " ")
    }


    private fun getRemoteSongName() {

        // Network I/O runs on a separate thread, and the result reaches the main thread as a
        // message. A failed fetch posts nothing, so this path does not schedule the next refresh.
        object : Thread() {
            override fun run() {
                val stats: Map<String, Any?> = getCurrentPlayingItemJson() ?: return
                // The cast holds whenever the map is non-null, because getCurrentPlayingItemJson
                // sets songName on every successful return.
                remoteSongTitle = stats["songName"] as String
                val handlerMessage =
                    tracker.obtainMessage(60)
                handlerMessage?.sendToTarget()
            }
        }.start()
    }


    /**
     * Built with no Looper argument, so it runs on the thread that creates the service. Message 60
     * means a title has arrived, 61 means a refresh is due and 40 is the watchdog tick.
     */
    private val tracker: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            if (msg.what == 60) {                //parca bilgisi
                if (!isBroadcast) {
                    setNotification()
                }

                try {
                    // Example: "Reciter - Surah" has its dash at index 8, giving reciter "Reciter
                    // " and surah " Surah" with the spaces kept. With no dash, indexOf returns -1,
                    // substring throws, and the catch takes the whole title as reciter.
                    val tire = remoteSongTitle.indexOf("-", 0)
                    reciter = remoteSongTitle.substring(0, tire)
                    surah = remoteSongTitle.substring(tire + 1)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    reciter = remoteSongTitle
                    surah = ""
                }

                // Removing any pending 61 before re-arming keeps at most one refresh queued.
                tracker.removeMessages(61)
                if (!isBroadcast) {
                    tracker.sendEmptyMessageDelayed(61, 120000)
                }
                isBroadcast = false

                val intent = Intent("com.draverio.ezanvakti.parcaadi")
                intent.putExtra("parca", remoteSongTitle)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            } else if (msg.what == 61) {            //yeni parca
                // A refresh is only fetched while playWhenReady is true, so the 61 chain ends once
                // playback pauses or stops.
                if (player != null && player!!.playWhenReady) getRemoteSongName()
            } else if (msg.what == 40) {
                // The watchdog re-arms every 2000 ms while playWhenReady is true or playback is
                // paused for a call. Once the player is null, otherwise paused or throws, the
                // whole service is stopped.
                tracker.removeMessages(40)
                try {
                    if (player != null && (player!!.playWhenReady || isTel)) {
                        tracker.sendEmptyMessageDelayed(40, 2000)
                    } else {
                        stopRadio()
                    }
                } catch (e1: java.lang.Exception) {
                    stopRadio()
                }
            }
        }
    }


    private fun playRadio() {

        // Releasing the previous player first means a repeated start command replaces the stream
        // instead of adding a second player.
        if (player != null)
            player!!.release()

        try {
            player =
                SimpleExoPlayer.Builder(this)
                    .build()
            // The stream URL is the AppUtils prefix, the same Base64-encoded host that
            // getCurrentPlayingItemJson uses, and ":9000/stream1".
            player?.setMediaItem(
                MediaItem.fromUri(
                    Uri.parse(
                        AppUtils.getEncodedPrefix() +
                                String(Base64.decode("c3RyZWFtLmV6YW52YWt0aXByby5jb20=", 8)) +
                                ":9000/stream1"
                    )
                )
            )
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        isPaused = false
        isReleased = false

        player!!.playWhenReady = true
        // Starts the title fetch. Its message 60 calls setNotification again, so the notification
        // picks up the fetched title.
        getRemoteSongName()
        isInited = true

        this.setNotification()
    }


    private fun setNotification() {

        // With an empty title nothing is posted yet. The fetch's message 60 calls back into this
        // method once a title is known.
        if (remoteSongTitle.isEmpty()) {
            getRemoteSongName()
            return
        }
        try {
            val stopIntent = Intent("com.draverio.ezanvakti.kuran.radio.notification.stop")

            val sdk = Build.VERSION.SDK_INT

            // Above API 30, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there.
            val flag =
                if (sdk > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val stopPendingIntent = PendingIntent.getBroadcast(this, 2, stopIntent, flag)
            val contentPending = PendingIntent.getActivity(
                this,
                21,
                Intent(this, HolderActivity::class.java).putExtra("radio", true),
                flag
            )

            // On API 26 and up the channel below is created before startForeground. Creating a
            // channel with an existing id updates it instead of adding another.
            val builder = NotificationCompat.Builder(this, "ongoing_channel_id")


            builder.setSmallIcon(R.drawable.music_but)
            builder.setContentTitle(getString(R.string.musicz))
            builder.setContentText(remoteSongTitle)

            builder.setContentIntent(contentPending)
            builder.setSound(null)


            builder.addAction(R.drawable.stop, getString(R.string.stop), stopPendingIntent)

            val channelName: CharSequence = getString(R.string.bildirim)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                val channelId = "ongoing_channel_id"
                builder.setChannelId(channelId)
                val notificationChannel = NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                notificationChannel.setBypassDnd(false)
                notificationChannel.setShowBadge(false)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
            mNotification = builder.build()

            // This assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
            mNotification!!.flags = Notification.FLAG_ONGOING_EVENT
            // Each call passes the same id, so the shown notification is replaced in place with
            // the newest title.
            if (mNotificationManager != null) startForeground(
                NOTIFICATION_ID,
                mNotification!!
            )
            tracker.removeMessages(61)
            tracker.sendEmptyMessageDelayed(61, 120000)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Blocks on network I/O. It returns a map with listeners and songName, or null when the
         * connection, the read or the parse fails, or when the body is empty.
         */
        @JvmStatic
        fun getCurrentPlayingItemJson(): Map<String, Any>? {

            val result = mutableMapOf<String, Any>()
            // If opening the URL fails, json is null. json!! below then throws, the outer catch
            // turns the response into "", and the method returns null.
            val json = try {
                val eza = AppUtils.getEncodedPrefix()

                val url = URL(
                    eza + String(
                        Base64.decode(
                            "c3RyZWFtLmV6YW52YWt0aXByby5jb20=",
                            8
                        )
                    ) + "/stats.json"
                )
                val stream = url.openStream()
                val isr = InputStreamReader(stream)
                BufferedReader(isr)
            } catch (e: java.lang.Exception) {
                null
            }

            val response = try {

                val sb = StringBuilder()
                var line: String?
                try {
                    while (json!!.readLine().also { line = it } != null) {
                        sb.append(line)
                        sb.append("\n")
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } finally {
                    try {
                        json!!.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
                sb.toString().trim()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }

            if (response.isNotEmpty()) {
                try {
                    // A missing key, or a source that is not a JSON object, throws, and the whole
                    // result becomes null. Listeners is read first, so without it no title is
                    // returned.
                    val source = JSONObject(response).getJSONObject("icestats").getJSONObject("source")
                    result["listeners"] = source.getInt("listeners")
                    try {
                        // Example: artist "A" and title "B" give "A - B". Without an artist, the
                        // catch falls back to the title alone.
                        result["songName"] = source.getString("artist") + " - " + source.getString("title")
                    } catch (e: Exception) {
                        result["songName"] = source.getString("title")
                    }
                    return result
                } catch (e: Exception) {
                    return null
                }
            } else return null
        }

        private val MEDIA_VOLUME_DEFAULT = 1.0f
        private val MEDIA_VOLUME_DUCK = 0.4f
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so getString in the notifications resolves in the locale chosen
        // by LocaleHelper.
        super.attachBaseContext(updateBaseContextLocale(base))
    }

    private fun updateBaseContextLocale(context: Context): Context {
        val locale: Locale = app.jvm.internal.LocaleHelper.getAppLocale(context)
        // Also changes the JVM default locale for the whole process, not just this context.
        Locale.setDefault(locale)
        return updateResourcesLocale(context, locale)
    }

    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.getConfiguration()
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        return context
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {

        super.onCreate()
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll().build()
        )

        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The intent is explicit for this class. FLAG_CANCEL_CURRENT discards any earlier
        // PendingIntent for the same intent and request code 2.
        val intent =
            Intent("com.draverio.ezanvakti.kuran.radio.notification.stop").setClass(
                this,
                RadioService::class.java
            )
        val sdk = android.os.Build.VERSION.SDK_INT
        val flag =
            if (sdk > 30) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        val mActionIntent = PendingIntent.getBroadcast(this, 2, intent, flag)

        val builder = NotificationCompat.Builder(this, "player_channel_id")

        builder.setSmallIcon(R.drawable.music_but)
        builder.setContentTitle("${getString(R.string.radio)}${getString(R.string.musicz)}")
        builder.setContentText(remoteSongTitle)
        builder.setOngoing(true)
        builder.setSound(null)
        builder.setVibrate(null)

        builder.setShowWhen(false)
        builder.addAction(R.drawable.stop_but, getString(R.string.stop), mActionIntent)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            val channelId = "player_channel_id"
            val channelName: CharSequence = "Player"
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            notificationChannel.setBypassDnd(false)
            notificationChannel.setShowBadge(false)
            mNotificationManager.createNotificationChannel(notificationChannel)
            builder.setChannelId(channelId)
        }

        // setNotification later replaces mNotification with its own build on the other channel.
        mNotification = builder.build()

        mNotification!!.flags = Notification.FLAG_ONGOING_EVENT

        val toptalCevaplamaFilter =
            IntentFilter()
        toptalCevaplamaFilter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop")
        toptalCevaplamaFilter.addAction("com.draverio.ezanvakti.radio.playing")


        try {
            toptalCevaplamaFilter.priority =
                1000
        } catch (te: Exception) {
            toptalCevaplamaFilter.priority =
                999
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The receiver is registered twice, here and with LocalBroadcastManager below, and onDestroy undoes
            // both.
            applicationContext.registerReceiver(
                SystemIntentReceiver,
                toptalCevaplamaFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            applicationContext.registerReceiver(SystemIntentReceiver, toptalCevaplamaFilter)
        }

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(SystemIntentReceiver, toptalCevaplamaFilter)

        // Starts the title fetch at creation, before any start command.
        getRemoteSongName()

        // The first watchdog check runs 3000 ms after creation. If no start command has made the
        // player play by then, the service stops itself.
        tracker.sendEmptyMessageDelayed(40, 3000)
    }

    override fun onDestroy() {

        // Each cleanup step has its own try, so one failure does not skip the steps after it.
        try {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(SystemIntentReceiver)
        } catch (e: Exception) {
        }

        try {
            applicationContext.unregisterReceiver(SystemIntentReceiver)
        } catch (e: Exception) {
        }

        try {
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(
                callStateListener,
                PhoneStateListener.LISTEN_NONE
            )
        } catch (e: Exception) {
        }

        // Clearing all three message kinds keeps the handler from acting on the service after it
        // is destroyed.
        tracker.removeMessages(61)
        tracker.removeMessages(60)
        tracker.removeMessages(40)
        isDestroyed = true
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            // Registers on every start command. If listen throws, the error is ignored and calls
            // are simply not watched.
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.listen(
                callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        } catch (e: java.lang.Exception) {

        }

        // Without start=true only the call listener is set. The watchdog then finds no playing
        // player and stops the service.
        val state = intent.getBooleanExtra("start", false)
        if (state) playRadio()
        // START_NOT_STICKY: the system does not recreate the service after killing its process.
        return Service.START_NOT_STICKY
    }

    private fun stopRadio() {
        errorCount = 0
        try {
            // If player is null this line throws, so the flags are not updated. The catch lets
            // stopForeground, cancel and stopSelf still run.
            player!!.playWhenReady = false
            isPaused = false
            isReleased = true
            player!!.stop()
            player!!.release()
            player = null
        } catch (e: Exception) {
        }
        stopForeground(true)
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        stopSelf()
    }


    inner class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                // Only a stream that is playing is paused and marked, so a stream the user had
                // already paused is not resumed after the call.
                TelephonyManager.CALL_STATE_RINGING -> if (player != null) {

                    if (player!!.playWhenReady) {
                        player!!.playWhenReady = false
                        isTel = true
                    }
                }
                // CALL_STATE_OFFHOOK has no case, so an answered call keeps playback paused until
                // the line returns to idle.
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (isTel && player != null) {
                        player!!.playWhenReady = true
                    }
                    isTel = false
                }
            }
        }
    }
}
