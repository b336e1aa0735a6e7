/*
 * Keeps a foreground service running that posts an ongoing notification counting down to the next
 * prayer, and asks the app's home-screen widgets to refresh. onCreate loads settings and registers
 * system and local broadcast receivers. onStartCommand then either starts the update loop or
 * schedules a shutdown, depending on two preferences. Screen, clock and minute-tick broadcasts
 * post messages to the main-thread handler, which throttles them and hands updateNotification to a
 * single-thread executor. Each update rebuilds the notification through buildNotification,
 * createWidgetViews, fillWidgetText and applyTextColors, which all read and write the shared
 * prayer fields; isStopping, set under the service's monitor, silences handler messages, receivers
 * and late notify calls once teardown begins.
 */
package com.draverio.ezanvakti.servisler

import time.TimeUtil
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.landebex.AlarmScheduler
import app.landebex.DateUtils
import app.landebex.NextPrayer
import app.landebex.PrayerTimes
import app.landebex.UpdateTimes
import ipc.ConnectionBinder
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.HolderActivity
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.updateMTwidget
import com.draverio.ezanvakti.updatepiewidget
import com.draverio.ezanvakti.updatewidget
import com.draverio.ezanvakti.updatewidget2
import com.draverio.ezanvakti.updateyeniwidget
import com.draverio.ezanvakti.updateyeniwidgetmini
import com.draverio.ezanvakti.updateyeniwidgetorta
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import broadcast.LocalBroadcast
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.jvm.internal.LocaleHelper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

// -- Service for managing ongoing notifications and widget updates --
// Manages the persistent "ongoing" notification showing next prayer time and countdown

class WidgetService : Service() {
    // Display and power management
    lateinit var displayManager: DisplayManager
    /**
     * Night-mode bits captured in onCreate; onConfigurationChanged compares the new configuration
     * against this value and ends the process when they differ.
     */
    var uiMode: Int = 0

    // -- Hijri calendar --
    lateinit var hijriCalendar: HijriCalendar
    /**
     * Counts ACTION_USER_PRESENT broadcasts; on the sixth it is reset to 0 and handler message 5
     * rebuilds hijriCalendar.
     */
    var userPresentCount: Int = 0
    /**
     * Read from "hicriduzeltmeint" in onCreate and on the language, theme and profile broadcasts,
     * and passed to every new HijriCalendar.
     */
    var hijriAdjustment: Int = 0
    var oldFilesMoved = false

    // -- Notification state --
    var notificationId: Int = 0  // Notification ID
    /**
     * Last notification produced by buildNotification; it keeps its previous value when a build
     * throws, and it is what startForeground and notify post.
     */
    var ongoingNotification: android.app.Notification? = null
    var notificationManager: NotificationManager? = null
    var channelName: CharSequence? = null

    // -- Prayer time calculation --
    var remainingHours: Int = 0
    var remainingMinutes: Int = 0
    /**
     * Set in buildNotification from the custom location name, a "latitude,longitude" pair or the
     * city name; used as the notification title and the WV_Location text.
     */
    var locationText: String? = null  // Displayed city/location

    // -- Helpers --
    var timeFormatter: DateUtils? = null
    /**
     * Taken from prayerTimeLoader.today; fillWidgetText formats its six Date members into the time
     * row and derives the recheck time from lastCity.
     */
    lateinit var dailyPrayerTimes: UpdateTimes
    /**
     * Its nextPrayerIndex (1..6) picks names and highlight colours, and its nextPrayerDate feeds
     * the countdown.
     */
    lateinit var prayerState: NextPrayer
    lateinit var actionReceiver: ActionReceiver
    lateinit var timeTickReceiver: TimeTickReceiver
    /**
     * Template taken once from the application and cloned for each build, so per-update text and
     * colour changes never touch the shared template.
     */
    var cachedViews: RemoteViews? = null

    // -- UI state --
    var is24Hour: Boolean = false              // 24-hour time format
    var isTelevision: Boolean = false          // Running on TV device
    var isBlackTheme: Boolean = false  // Dark theme
    var isStopping: Boolean = false
    var isTransparent: Boolean = false         // Transparent notification background
    var timeTickRegistered = false          // Whether TIME_TICK receiver is registered
    /**
     * Keeps the default true when "ogicon" is absent; picks between the two plain icons whenever
     * the per-minute icon is not used.
     */
    var showIcon = true                 // Selects the alternative status bar icon

    lateinit var prefs: SharedPreferences

    /**
     * Can be slightly negative (down to -1000) after the recheck in buildNotification; the
     * chronometer base and the handler message 2 delay both add it to the current time.
     */
    var remainingMillis: Long = 0             // Milliseconds until next prayer

    /**
     * Recreated when the day changes, when the next prayer is more than a second overdue, or on
     * the profile broadcast, so its results follow the current date and settings.
     */
    var prayerTimeLoader: PrayerTimes? = null
    lateinit var displayMetrics: DisplayMetrics
    lateinit var powerManager: PowerManager

    var channelId = "ongoing_channel_id"

    var pollIntervalMs = 5000

    // -- Sync tracking --
    // Last time the alarms were refreshed
    var lastSyncDate: Date = Date(0)

    // Remaining minutes until next prayer
    var remainingTotalMinutes = 0

    // -- Binder for service connection --
    val binder: ConnectionBinder = object : ConnectionBinder() {
        init {
            // Registers this binder as the local implementation for the given descriptor, so
            // queryLocalInterface in the same process returns it directly.
            attachInterface(this, "com.draverio.widgetservice.WidgetServiceInterface")
        }

        // Always true; a client learns only that the bind succeeded.
        override fun isConnected(): Boolean {
            return true
        }
    }

    /**
     * One worker thread runs every updateNotification call, so builds happen off the main thread,
     * one at a time, in the order they were queued.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // -- Locale/Mode --
    var localMode: Int = 0

    // Device needs a simplified notification while the screen is off
    var simplifyWhenScreenOff = false

    /**
     * Binding only returns the binder; the notification loop starts only from onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Wraps the base context so that resources this service resolves use the locale chosen by
     * LocaleHelper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrapWithLocale(newBase))
    }

    /**
     * Prefers the application's preferences and falls back to the "AYARLAR" file when the cast or
     * getter throws or yields null, then reapplies the language to this service.
     */
    fun loadPreferences() {
        var prf: SharedPreferences? = null
        try {
            prf = (application as EzanVaktiApplication).preferences
        } catch (nexc: Exception) {
        }
        if (prf == null)
            prf = this.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        prefs = prf
        LocaleHelper.applyLanguage(this, prefs)
    }


    // Status bar icons for 0..60 remaining minutes
    val iconResIds = intArrayOf(
        R.drawable.ongoing_min_0, R.drawable.ongoing_min_1, R.drawable.ongoing_min_2, R.drawable.ongoing_min_3, R.drawable.ongoing_min_4, R.drawable.ongoing_min_5, R.drawable.ongoing_min_6,
        R.drawable.ongoing_min_7, R.drawable.ongoing_min_8, R.drawable.ongoing_min_9, R.drawable.ongoing_min_10, R.drawable.ongoing_min_11, R.drawable.ongoing_min_12, R.drawable.ongoing_min_13, R.drawable.ongoing_min_14, R.drawable.ongoing_min_15,
        R.drawable.ongoing_min_16, R.drawable.ongoing_min_17, R.drawable.ongoing_min_18, R.drawable.ongoing_min_19, R.drawable.ongoing_min_20, R.drawable.ongoing_min_21, R.drawable.ongoing_min_22, R.drawable.ongoing_min_23, R.drawable.ongoing_min_24,
        R.drawable.ongoing_min_25, R.drawable.ongoing_min_26, R.drawable.ongoing_min_27, R.drawable.ongoing_min_28, R.drawable.ongoing_min_29, R.drawable.ongoing_min_30, R.drawable.ongoing_min_31, R.drawable.ongoing_min_32, R.drawable.ongoing_min_33,
        R.drawable.ongoing_min_34, R.drawable.ongoing_min_35, R.drawable.ongoing_min_36, R.drawable.ongoing_min_37, R.drawable.ongoing_min_38, R.drawable.ongoing_min_39, R.drawable.ongoing_min_40, R.drawable.ongoing_min_41, R.drawable.ongoing_min_42,
        R.drawable.ongoing_min_43, R.drawable.ongoing_min_44, R.drawable.ongoing_min_45, R.drawable.ongoing_min_46, R.drawable.ongoing_min_47, R.drawable.ongoing_min_48, R.drawable.ongoing_min_49, R.drawable.ongoing_min_50, R.drawable.ongoing_min_51,
        R.drawable.ongoing_min_52, R.drawable.ongoing_min_53, R.drawable.ongoing_min_54, R.drawable.ongoing_min_55, R.drawable.ongoing_min_56, R.drawable.ongoing_min_57, R.drawable.ongoing_min_58, R.drawable.ongoing_min_59, R.drawable.ongoing_min_60
    )

    /**
     * Only night-mode changes count here: any difference from the mode stored in onCreate ends the
     * whole process through System.exit(0), and other configuration changes are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (uiMode != (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK)) {
            System.exit(0)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // startForeground, notify and every cancel call use this same id, so they all act on one
        // notification.
        notificationId = 0x3e7

        try {
            // A previously recorded instance is torn down first: unregister failures are ignored,
            // and its onDestroy sets its isStopping and cancels its notification before this
            // instance takes over the application-wide slot.
            if (EzanVaktiApplication.widgetService != null) {
                try {
                    LocalBroadcast.getInstance(EzanVaktiApplication.widgetService!!).unregisterReceiver(
                        actionReceiver
                    )
                } catch (lexc: Exception) {
                }
                try {
                    EzanVaktiApplication.widgetService!!.unregisterReceiver(actionReceiver)
                } catch (lexc: Exception) {
                }
                try {
                    EzanVaktiApplication.widgetService!!.unregisterReceiver(timeTickReceiver)
                } catch (lexc: Exception) {
                }
                EzanVaktiApplication.widgetService!!.onDestroy()
            }
            EzanVaktiApplication.widgetService = this
        } catch (lexc: Exception) {
            lexc.printStackTrace()
        }


        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager?
        if (uiModeManager != null) {
            isTelevision = uiModeManager.getCurrentModeType() ==  Configuration.UI_MODE_TYPE_TELEVISION
        }

        // Masking keeps only the UI_MODE_NIGHT bits, so changes to the device-type bits do not
        // trip onConfigurationChanged.
        uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Same lookup as loadPreferences, done inline because the fields below are read before
        // loadPreferences is called.
        var prf: SharedPreferences? = null
        try {
            prf = (application as EzanVaktiApplication).preferences
        } catch (nexc: Exception) {
        }
        if (prf == null)
            prf = this.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        prefs = prf

        // Defaults are 24-hour format on, light theme, transparent background, the field default
        // for "ogicon", and localMode 1.
        this.is24Hour = prefs.getBoolean("is24", true)
        this.isBlackTheme = prefs.getBoolean("ongoingsiyah", false)
        this.isTransparent = prefs.getBoolean("ongoingtransparent", true)
        this.showIcon = prefs.getBoolean("ogicon", showIcon)
        this.prayerTimeLoader = PrayerTimes(this)
        this.localMode = prefs.getInt("local", 1)
        timeFormatter = DateUtils()
        hijriAdjustment = prefs.getInt("hicriduzeltmeint", 0)
        val cal = Calendar.getInstance()
        // Built from today's calendar plus the stored adjustment; buildNotification and handler
        // message 5 rebuild it so the Hijri date follows day changes.
        hijriCalendar = HijriCalendar(cal, hijriAdjustment, applicationContext)

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

        this.loadPreferences()
        
        displayMetrics = resources.displayMetrics
        
        displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager

        powerManager = getSystemService(POWER_SERVICE) as PowerManager

        oldFilesMoved = prefs.getBoolean("oldfilesmoved", false)

        actionReceiver = ActionReceiver()
        val actionFilter = IntentFilter()
        actionFilter.addAction("android.intent.action.TIME_SET")
        actionFilter.addAction(Intent.ACTION_SCREEN_ON)
        actionFilter.addAction(Intent.ACTION_SCREEN_OFF)
        actionFilter.addAction(Intent.ACTION_USER_PRESENT)

        try {
            actionFilter.priority = 1000
        } catch (lexc: Exception) {
            actionFilter.priority = 999
        }

        // These app-internal actions come through LocalBroadcast to the same ActionReceiver; any
        // action without its own branch in onReceive falls through to its screen-on path.
        val localFilter = IntentFilter()
        localFilter.addAction("com.draverio.ezanvakti.close_ongoing_widget")
        localFilter.addAction("com.draverio.ezanvakti.dil_degisti")
        localFilter.addAction("com.draverio.ezanvakti.tema_degisti")
        localFilter.addAction("com.draverio.ezanvakti.profil_degisti")
        localFilter.addAction("com.draverio.ezanvakti.NOTIFICATION_ALERT")
        localFilter.addAction("com.draverio.ezanvakti.SCREEN_ON")
        localFilter.addAction("com.draverio.ezanvakti.SCREEN_OFF")
        localFilter.addAction("com.draverio.ezanvakti.TIME_MINUTE_TICK")

        val androidVer = Build.VERSION.SDK_INT

        if (androidVer >= 26)
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_EXPORTED)
        else
            registerReceiver(actionReceiver, actionFilter)

        // ACTION_TIME_TICK reaches only receivers registered at runtime; ActionReceiver
        // unregisters and re-registers this receiver as the screen goes off and on.
        val timeFilter = IntentFilter()
        timeFilter.addAction(Intent.ACTION_TIME_TICK)
        timeFilter.priority = 999
        timeTickReceiver = TimeTickReceiver()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(timeTickReceiver, timeFilter, Context.RECEIVER_EXPORTED)
        else
            registerReceiver(timeTickReceiver, timeFilter)
        this.timeTickRegistered = true


        LocalBroadcast.getInstance(this).registerReceiver(
            actionReceiver, localFilter
        )
    }

    override fun onDestroy() {
        // Only pending message 0 is removed here; other queued messages are dropped by the
        // isStopping check in handleMessage.
        handler.removeMessages(0)

        // Set under the service's monitor so that an updateNotification already past
        // buildNotification sees it before it calls notify.
        synchronized(this) { this.isStopping = true }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            }
        } catch (dexc: Exception) {
            dexc.printStackTrace()
        }
        try {
            // The explicit cancel also covers API levels below 26, where stopForeground is not
            // called above.
            notificationManager!!.cancel(notificationId)
        } catch (dexc: Exception) {
            dexc.printStackTrace()
        }
        // Each unregister has its own try because unregistering a receiver that is not registered
        // throws, which happens when shutdown has already removed them.
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(actionReceiver)
        } catch (dexc: Exception) {
        }
        try {
            unregisterReceiver(actionReceiver)
        } catch (dexc: Exception) {
        }
        try {
            unregisterReceiver(timeTickReceiver)
        } catch (dexc: Exception) {
        }
        
        super.onDestroy()
    }

    /**
     * Every start goes foreground first and continues only when "localizedinit" and "isongoing"
     * are both true; otherwise it marks the service as stopping and returns START_NOT_STICKY so
     * the system does not recreate it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val androidVer = Build.VERSION.SDK_INT

        // startForeground is called straight away, as the platform requires after
        // startForegroundService, even on the paths that shut down afterwards.
        startForegroundNotice()
        val serviceNotificationsEnabled = prefs.getBoolean("isongoing", true)

        if (prefs.getBoolean("localizedinit", false)){
            if (serviceNotificationsEnabled) {

                // Trace: the first named manufacturer on API 26 or above gives true through the
                // first clause; any manufacturer other than the second named one above API 26
                // gives true through the second; the second named manufacturer on API 28, or other
                // devices at API 26 or lower, give false.
                simplifyWhenScreenOff = (androidVer >= 26 && Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true))
                        || (androidVer > 26 && !Build.MANUFACTURER.equals(
                    "SAMSUNG",
                    ignoreCase = true
                ))

                buildNotification(false)
                // Message 0 after 15 ms runs the first posted update through the throttled handler
                // path.
                this.handler.sendEmptyMessageDelayed(0, 15)
            } else {
                this.isStopping = true
                // The shutdown runnable still runs although isStopping is true, because posted
                // runnables bypass handleMessage, where that flag is checked.
                this.handler.postDelayed({ this.shutdown() }, 500)
                return Service.START_NOT_STICKY
            }

        }else{
            this.isStopping = true
            this.handler.postDelayed({ this.shutdown() }, 500)
            return Service.START_NOT_STICKY
        }

        return Service.START_STICKY
    }

    /**
     * Refreshes the shared prayer fields and stores a new notification in ongoingNotification
     * without posting it; any exception is printed and leaves the previous notification in place.
     */
    fun buildNotification(forceUpdate: Boolean) {
        try {
            if (prayerTimeLoader == null) {
                this.prayerTimeLoader = PrayerTimes(this)
            }

            dailyPrayerTimes = prayerTimeLoader!!.today
            // Date.day is the day of the week, so a stored time whose weekday differs from today
            // reloads the loader and rebuilds the Hijri calendar.
            if (dailyPrayerTimes.lastLocation.day != Date().day) {
                this.prayerTimeLoader = PrayerTimes(this)
                dailyPrayerTimes = prayerTimeLoader!!.today
                val hijriCapacity = Calendar.getInstance()
                hijriCalendar = HijriCalendar(hijriCapacity, hijriAdjustment, applicationContext)
            }
            val prayerLoader = prayerTimeLoader

            // cityIndex 0 shows locationName, or the city's "latitude,longitude" when that name is
            // empty; any other index shows the city name.
            if (prayerLoader!!.cityIndex == 0) {
                if (prayerLoader.locationName.isEmpty()) {
                    locationText = "${prayerLoader.city.latitude},${prayerLoader.city.longitude}"
                } else {
                    locationText = prayerLoader.locationName
                }

            } else {
                locationText = prayerLoader.city.name
            }

            this.prayerState = prayerTimeLoader!!.nextPrayer
            val currentDate = Date()
            // One captured instant is reused for the recomputation below, so both differences are
            // measured from the same moment.
            this.remainingMillis = prayerTimeLoader!!.nextPrayer.nextPrayerDate.time - currentDate.time

            // More than one second in the past means the loader still points at a passed prayer,
            // so a fresh PrayerTimes is queried; a value between -1000 and 0 is kept.
            if (this.remainingMillis < -1000) {

                this.prayerTimeLoader = PrayerTimes(this)
                this.dailyPrayerTimes = prayerTimeLoader!!.today
                this.prayerState = prayerTimeLoader!!.nextPrayer
                this.remainingMillis = prayerTimeLoader!!.nextPrayer.nextPrayerDate.time - currentDate.time
            }

            // Integer division truncates toward zero: 5,430,000 ms gives 90 minutes, split into 1
            // hour and 30 minutes; 59,999 ms and -800 ms both give 0.
            this.remainingTotalMinutes = (this.remainingMillis / 1000 / 60).toInt()
            this.remainingHours = this.remainingTotalMinutes / 60
            this.remainingMinutes = this.remainingTotalMinutes - this.remainingHours * 60
            this.handler.removeMessages(2)
            // Message 2 fires 50 ms after the next prayer instant; removing the earlier one first
            // keeps only one pending.
            this.handler.sendEmptyMessageDelayed(2, this.remainingMillis + 50)

            val homeIntent = Intent(this, HolderActivity::class.java)
            val androidSdk = Build.VERSION.SDK_INT

            // Above API 30 a mutability flag must be given explicitly, so FLAG_MUTABLE is combined
            // with FLAG_UPDATE_CURRENT; older versions replace any existing intent through
            // FLAG_CANCEL_CURRENT.
            val openActivityIntent = PendingIntent.getActivity(
                this,
                20,
                homeIntent,
                if (androidSdk > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            )

            val builder = NotificationCompat.Builder(this, channelId)

            builder.setContentIntent(openActivityIntent)
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
            builder.setLocalOnly(false)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSound(null)


            // The group is set from API 25; the channel needs API 26. Calling
            // createNotificationChannel again for an existing id keeps the user's changed
            // settings, since the platform then updates only the name and description.
            if (androidSdk > Build.VERSION_CODES.N) {
                this.channelName = getString(R.string.ongoing_kanal)
                builder.setGroup("nogroup2")
                if (androidSdk >= Build.VERSION_CODES.O) {
                    builder.setChannelId(channelId)
                    if (this.notificationManager == null) {
                        this.notificationManager =
                            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                    }
                    if (this.notificationManager != null) {
                        this.notificationManager!!.createNotificationChannelGroup(
                            NotificationChannelGroup("nogroup2", "nogroup2")
                        )
                        val notificationChannel = NotificationChannel(
                            channelId,
                            this.channelName,
                            NotificationManager.IMPORTANCE_LOW
                        )
                        notificationChannel.lockscreenVisibility = 1
                        notificationChannel.setBypassDnd(true)
                        notificationChannel.group = "nogroup2"
                        notificationChannel.setShowBadge(false)
                        notificationChannel.setSound(null, null)
                        this.notificationManager!!.createNotificationChannel(
                            notificationChannel
                        )
                    }
                }
            }

            // Today's date with hour and minute zeroed (seconds and milliseconds kept), used as
            // the when time when no per-minute icon is shown.
            val todayMidnight = Calendar.getInstance()
            todayMidnight.set(Calendar.HOUR_OF_DAY, 0)
            todayMidnight.set(Calendar.MINUTE, 0)

            builder.setColor(Color.parseColor("#FF7F00"))
            // With 0..60 minutes left, the small icon shows the count through iconResIds (42
            // minutes selects ongoing_min_42), unless simplified mode is on with the screen off;
            // then the plain icon stays the same from minute to minute.
            if(remainingTotalMinutes >=0 && remainingTotalMinutes < 61){
                if(simplifyWhenScreenOff &&  isScreenOff) {
                    if (showIcon)
                        builder.setSmallIcon(R.drawable.ongoing_icon)
                    else {
                        builder.setSmallIcon(R.drawable.ongoing_icon_alt)
                    }
                }else{
                    try {
                        builder.setSmallIcon(iconResIds[remainingTotalMinutes])
                    } catch (arrExc: Exception) {
                        if (showIcon)
                            builder.setSmallIcon(R.drawable.ongoing_icon)
                        else {
                            builder.setSmallIcon(R.drawable.ongoing_icon_alt)
                        }
                    }
                }
            }else{
                if (showIcon)
                    builder.setSmallIcon(R.drawable.ongoing_icon)
                else {
                    builder.setSmallIcon(R.drawable.ongoing_icon_alt)
                }
                builder.setWhen(todayMidnight.timeInMillis)
            }

            builder.setPriority(NotificationCompat.PRIORITY_HIGH)

            // Receives null when the template is missing; the notification then has no custom
            // content view.
            builder.setCustomContentView(this.createWidgetViews(forceUpdate))


            if (this.timeFormatter == null) {
                this.timeFormatter = DateUtils()
            }


            val prayerName = getPrayerName(this, this.prayerState.nextPrayerIndex, true)

            builder.setContentTitle(locationText)

            // The bold-variant prayer name, a colon, and the next prayer time in 12- or 24-hour
            // format.
            builder.setContentText(prayerName + ":" + DateUtils.formatTime(this.prayerState.nextPrayerDate, is24Hour))

            var remainingTimeText = ""

            // "%2d" pads single digits with a space: 1 hour 5 minutes builds " 1 <hour>", then a
            // separator, then " 5 <minute>".
            if (remainingHours > 0) {
                remainingTimeText = String.format("%2d", remainingHours) + " " + getString(R.string.remaing_hour)
            }

            if (remainingMinutes > 0) {
                if (!TextUtils.isEmpty(remainingTimeText)) {
                    remainingTimeText += " "
                }
                remainingTimeText += String.format("%2d", remainingMinutes) + " " + getString(R.string.remaing_minute)
            }

            // With under a minute left but a positive remainder, the empty text becomes "<1" plus
            // the minute label; a zero or negative remainder leaves it empty.
            if (remainingHours == 0 && remainingMinutes == 0 && remainingMillis > 0) {
                remainingTimeText = "<1 " + getString(R.string.remaing_minute)
            }

            // localMode 1 appends the literal " kaldı." suffix; other modes add nothing.
            remainingTimeText += if (localMode == 1) " kaldı." else ""

            builder.setSubText(remainingTimeText)
            // Extra read by the platform chronometer, so that together with setUsesChronometer the
            // when time counts down instead of up.
            builder.extras.putBoolean("android.chronometerCountDown", true)


            // The when time becomes the next prayer instant, replacing the midnight value set
            // above, so the chronometer reaches zero at that moment.
            builder.setWhen(Date().time + this.remainingMillis)
            builder.setShowWhen(true)
            builder.setBadgeIconType(1)
            builder.setUsesChronometer(true)
            builder.setOngoing(true)

            try {
                var modernStyleApplied = false

                // On the manufacturer named here, the custom view is used without a decorated
                // style when "nullnotif" is on or on API 31 and 32; every other case uses
                // DecoratedCustomViewStyle.
                if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
                    if (prefs.getBoolean("nullnotif", false)) {
                        builder.setStyle(null)
                        modernStyleApplied = true
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        builder.setStyle(null)
                        modernStyleApplied = true
                    }
                }
                if (!modernStyleApplied) {
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }

                ongoingNotification = builder.build()
            } catch (rexc: Exception) {
                // If building with the chosen style throws, one retry is made without any style.
                builder.setStyle(null)
                ongoingNotification = builder.build()
            }

            if (ongoingNotification != null) {
                // The assignment replaces the builder's flags, leaving FLAG_ONGOING_EVENT as the
                // only bit.
                ongoingNotification!!.flags = android.app.Notification.FLAG_ONGOING_EVENT
            }

        } catch (dexc: Exception) {
            dexc.printStackTrace()
        }
    }

    // Hooks the foreground service to the notification
    fun startForegroundNotice() {
        // Builds first; when that build fails and ongoingNotification is still null,
        // startForeground is skipped.
        this.buildNotification(false)

        try {
            if (ongoingNotification != null) {
                startForeground(notificationId, ongoingNotification)
            }
        } catch (dexc: Exception) {
            dexc.printStackTrace()
        }
    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the service, the main thread. Message 0 requests an update, 2 marks the next
     * prayer instant and 5 rebuilds the Hijri calendar; all are ignored once isStopping is set.
     */
    val handler: Handler = object : Handler() {
        private var handlerCount = 0
        private var lastExecutionTime: Long = 0

        override fun handleMessage(msg: Message) {
            if (isStopping){
                return
            }
            when (msg.what) {
                5 -> {
                    if (prayerTimeLoader == null) {
                        prayerTimeLoader = PrayerTimes(this@WidgetService)
                    }
                    val instance = Calendar.getInstance()
                    hijriCalendar = HijriCalendar(instance, hijriAdjustment, applicationContext)
                }

                0 -> {
                    this.handlerCount++
                    if (this.lastExecutionTime > TimeUtil.now()) {
                        // A stored time in the future means the clock was set back; resetting it
                        // keeps the throttle from blocking updates until the clock catches up.
                        this.lastExecutionTime = 0
                    }
                    // At most one update per second: of two requests 400 ms apart, the second is
                    // dropped, not deferred.
                    if (TimeUtil.now() - this.lastExecutionTime > 1000) {
                        this@WidgetService.scheduleUpdate(false)
                        this.lastExecutionTime = Date().time
                    }
                }

                2 -> {
                    // At the prayer instant, only simplified mode triggers an extra update;
                    // otherwise the message does nothing.
                    if (simplifyWhenScreenOff) {
                        this.sendEmptyMessage(0)
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Clones the application's template (cached on first use) and fills it; when the template
     * cannot be obtained or cloned, null passes on and fillWidgetText returns null.
     */
    fun createWidgetViews(forceUpdate: Boolean): RemoteViews? {
        var widgetView: RemoteViews? = null
        try {
            if (cachedViews == null) {
                cachedViews = (application as EzanVaktiApplication).widgetViews
            }
            widgetView = cachedViews!!.clone()
        } catch (lexc: Exception) {
        }
        return this.fillWidgetText(widgetView, forceUpdate, true)
    }

    /**
     * Separate try blocks let a failure in the prayer name, the Hijri text or the chronometer
     * setup still allow the time rows and colours to be applied; a failure setting the location
     * text skips straight to colouring.
     */
    fun fillWidgetText(rv: RemoteViews?, forceUpdate: Boolean, isCompact: Boolean): RemoteViews? {
        if (rv == null) {
            return null
        }

        try {
            rv.setTextViewText(R.id.WV_Location, locationText)

            if (this.timeFormatter == null) this.timeFormatter = DateUtils()
        } catch (ex: Exception) {
            return this.applyTextColors(rv, forceUpdate, isCompact)
        }

        var hijriDateText = ""
        var countdownText = ""
        try {
            try {
                countdownText = getPrayerName(this, prayerState.nextPrayerIndex, false)
                try {
                    // The day number followed by a month name from R.array.hijriassets, indexed
                    // month - 1, so month 1 reads element 0.
                    hijriDateText = String.format("%d", hijriCalendar.day) + " " + this.resources
                        .getStringArray(R.array.hijriassets)[hijriCalendar.month - 1]
                } catch (sexc: Exception) {
                }

            } catch (sdexc: Exception) {
            }

            try {
                rv.setTextViewText(R.id.WV_NextTimeText, countdownText)
                val uptime = SystemClock.elapsedRealtime()
                // Chronometer bases use the elapsedRealtime clock, so the next prayer instant
                // becomes uptime plus remainingMillis; with countdown on, the view reaches zero at
                // that instant.
                rv.setChronometer(R.id.WV_Countdown, uptime + remainingMillis, null, true)
                rv.setString(R.id.WV_Countdown, "setFormat", "%s")
                rv.setChronometerCountDown(R.id.WV_Countdown, true)
                rv.setTextViewText(R.id.wf_miniclock, hijriDateText)
            } catch (ex: Exception) {
            }

            rv.setTextViewText(R.id.imsakt, getString(R.string.imsak))
            rv.setTextViewText(R.id.gunest, getString(R.string.gunes))
            rv.setTextViewText(R.id.islel, getString(R.string.ogle))
            rv.setTextViewText(R.id.ikindit, getString(R.string.ikindi))
            rv.setTextViewText(R.id.aksamt, getString(R.string.aksam))
            rv.setTextViewText(R.id.yatsit, getString(R.string.yatsi))

            rv.setTextViewText(R.id.wf_date, getString(R.string.gunicindekiler))

            rv.setTextViewText(R.id.imsak, DateUtils.formatTime(dailyPrayerTimes.lastCity, is24Hour))
            rv.setTextViewText(R.id.gunes, DateUtils.formatTime(dailyPrayerTimes.lastLocation, is24Hour))
            rv.setTextViewText(R.id.wf_ogle, DateUtils.formatTime(dailyPrayerTimes.lastMethod, is24Hour))
            rv.setTextViewText(R.id.wf_ikindi, DateUtils.formatTime(dailyPrayerTimes.lastDistance, is24Hour))
            rv.setTextViewText(R.id.wf_aksam, DateUtils.formatTime(dailyPrayerTimes.lastPrefs, is24Hour))
            rv.setTextViewText(R.id.wf_yatsi, DateUtils.formatTime(dailyPrayerTimes.lastAlarm, is24Hour))

            // One hour (3,600,000 ms) before lastCity, e.g. 05:12 gives 04:12.
            val recheckDate = Date(dailyPrayerTimes.lastCity.time - 3600000L)
            rv.setTextViewText(R.id.recheck, DateUtils.formatTime(recheckDate, is24Hour))

            // The row shows only with localMode 1 on screens at least 361 dp wide. It needs 380 dp
            // when fontScale exceeds 1, and 400 dp before API 31. Example: 390 dp at fontScale 1.0
            // is hidden on API 30 but shown on API 31.
            if (localMode == 1 && (applicationContext.resources.configuration.smallestScreenWidthDp >= 380 || !(baseContext.resources.configuration.fontScale > 1)) &&
                (applicationContext.resources.configuration.smallestScreenWidthDp >= 400 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) &&
                applicationContext.resources.configuration.smallestScreenWidthDp >= 361) {
                rv.setViewVisibility(R.id.recheck_row, View.VISIBLE)
            } else {
                rv.setViewVisibility(R.id.recheck_row, View.GONE)
            }

        } catch (ignored: Exception) {
        }

        return this.applyTextColors(rv, forceUpdate, isCompact)
    }

    /**
     * Maps next-prayer indices 1..6 to names: isBold true picks the plain string used for titles
     * and labels, false picks the ongoing_ variant; any other index yields an empty string.
     */
    fun getPrayerName(context: Context, prayerIndex: Int, isBold: Boolean): String {
        when (prayerIndex) {
            1 -> return if (isBold) context.getString(R.string.imsak) else context.getString(R.string.ongoing_imsak)
            2 -> return if (isBold) context.getString(R.string.gunes) else context.getString(R.string.ongoing_gunes)
            3 -> return if (isBold) context.getString(R.string.ogle) else context.getString(R.string.ongoing_ogle)
            4 -> return if (isBold) context.getString(R.string.ikindi) else context.getString(R.string.ongoing_ikindi)
            5 -> return if (isBold) context.getString(R.string.aksam) else context.getString(R.string.ongoing_aksam)
            6 -> return if (isBold) context.getString(R.string.yatsi) else context.getString(R.string.ongoing_yatsi)
            else -> return ""
        }
    }

    // Screen off state affects update behavior
    var isScreenOff = false

    /**
     * Colours all text views for transparent, black or light mode, then highlights the period
     * before the next prayer; returns the same RemoteViews, or null when given null.
     */
    fun applyTextColors(rv: RemoteViews?, forceUpdate: Boolean, isCompact: Boolean): RemoteViews? {
        if (rv == null) {
            return null
        }

        try {
            var primaryColor: Int
            val secondaryColor: Int
            val backgroundColor: Int
            if (isTransparent) {
                // Follow the system's notification text colour
                val probe = TextView(applicationContext)
                // Applying the platform notification-title appearance to a throwaway TextView
                // reveals the system's text colour without drawing anything.
                probe.setTextAppearance(applicationContext, android.R.style.TextAppearance_Material_Notification_Title)
                primaryColor = probe.currentTextColor
                probe.setTextAppearance(applicationContext, android.R.style.TextAppearance_Material_Notification_Title)
                secondaryColor = probe.currentTextColor
                // Zero is fully transparent; it is never applied, because right_layout is coloured
                // only when not transparent.
                backgroundColor = 0
            } else {
                primaryColor = Color.BLACK
                // Black theme uses #f3f3f3 for both text colours on black; light theme colours the
                // root from a resource, right_layout white and all text black.
                if (isBlackTheme) {
                    secondaryColor = Color.parseColor("#f3f3f3")
                    backgroundColor = Color.BLACK
                    primaryColor = secondaryColor
                } else {
                    rv.setInt(R.id.ongoing_root, "setBackgroundColor", getColor(R.color.ongoing_light_bg))
                    backgroundColor = Color.WHITE
                    secondaryColor = Color.BLACK
                }
            }
            if (!isTransparent) {
                rv.setInt(R.id.right_layout, "setBackgroundColor", backgroundColor)
            }
            rv.setInt(R.id.WV_Countdown, "setTextColor", primaryColor)
            rv.setInt(R.id.WV_Location, "setTextColor", primaryColor)
            rv.setInt(R.id.wf_miniclock, "setTextColor", primaryColor)
            rv.setInt(R.id.WV_NextTimeText, "setTextColor", primaryColor)
            rv.setInt(R.id.recheck, "setTextColor", secondaryColor)
            rv.setInt(R.id.gunes, "setTextColor", secondaryColor)
            rv.setInt(R.id.imsak, "setTextColor", secondaryColor)
            rv.setInt(R.id.wf_ogle, "setTextColor", secondaryColor)
            rv.setInt(R.id.wf_ikindi, "setTextColor", secondaryColor)
            rv.setInt(R.id.wf_aksam, "setTextColor", secondaryColor)
            rv.setInt(R.id.wf_yatsi, "setTextColor", secondaryColor)
            rv.setInt(R.id.wf_date, "setTextColor", secondaryColor)
            rv.setInt(R.id.imsakt, "setTextColor", secondaryColor)
            rv.setInt(R.id.gunest, "setTextColor", secondaryColor)
            rv.setInt(R.id.islel, "setTextColor", secondaryColor)
            rv.setInt(R.id.ikindit, "setTextColor", secondaryColor)
            rv.setInt(R.id.aksamt, "setTextColor", secondaryColor)
            rv.setInt(R.id.yatsit, "setTextColor", secondaryColor)

            // Highlight the current prayer period
            val highlightColor = Color.parseColor("#EA5E19")
            // Highlighting is skipped only when simplified mode is on, the screen is off and the
            // update is not forced.
            if (!simplifyWhenScreenOff || !isScreenOff || forceUpdate) {
                // Each next index colours the views of the preceding period: index 1 colours the
                // yatsi pair and index 4 colours wf_ogle and islel; indices outside 1..6 highlight
                // nothing.
                if (prayerState.nextPrayerIndex == 1) {
                    rv.setInt(R.id.wf_yatsi, "setTextColor", highlightColor)
                    rv.setInt(R.id.yatsit, "setTextColor", highlightColor)
                }
                if (prayerState.nextPrayerIndex == 2) {
                    rv.setInt(R.id.gunes, "setTextColor", highlightColor)
                    rv.setInt(R.id.imsakt, "setTextColor", highlightColor)
                }
                if (prayerState.nextPrayerIndex == 3) {
                    rv.setInt(R.id.imsak, "setTextColor", highlightColor)
                    rv.setInt(R.id.gunest, "setTextColor", highlightColor)
                }
                if (prayerState.nextPrayerIndex == 4) {
                    rv.setInt(R.id.wf_ogle, "setTextColor", highlightColor)
                    rv.setInt(R.id.islel, "setTextColor", highlightColor)
                }
                if (prayerState.nextPrayerIndex == 5) {
                    rv.setInt(R.id.wf_ikindi, "setTextColor", highlightColor)
                    rv.setInt(R.id.ikindit, "setTextColor", highlightColor)
                }
                if (prayerState.nextPrayerIndex == 6) {
                    rv.setInt(R.id.wf_aksam, "setTextColor", highlightColor)
                    rv.setInt(R.id.aksamt, "setTextColor", highlightColor)
                }
            }
        } catch (ignored: Exception) {
        }
        return rv
    }

    /**
     * Delegates to AlarmScheduler.updateAlarms with false; errors are swallowed, and
     * updateNotification does not call it again before its next twelve-hour window.
     */
    fun refreshPrayerTimes(context: Context) {
        try {
            val alarmScheduler = AlarmScheduler()
            alarmScheduler.updateAlarms(context, false)
        } catch (ignored: Exception) {
        }
    }


    /**
     * True when any display reports a state other than STATE_OFF, including doze or unknown
     * states; an empty display list gives false.
     */
    fun hasActiveDisplay(): Boolean {
        val displays = displayManager.displays
        return displays.any { it.state != Display.STATE_OFF }

    }

    /**
     * Runs on the executor thread. It rebuilds the notification, posts it unless stopping,
     * refreshes widgets while the device is interactive, and checks at most every twelve hours
     * whether alarms need refreshing.
     */
    fun updateNotification(forceUpdate: Boolean) {
        val currentDate = Date()

        val hour = currentDate.hours
        val sdkInt = Build.VERSION.SDK_INT
        // On API 24 and 25, from 01:00 to 07:59, the update returns before building anything if
        // every display is off; at hour 0 or from 08:00 it always goes on.
        if(hour > 0 && hour < 8 && ((sdkInt == 24) || (sdkInt==25))){
            if(!this.hasActiveDisplay()){
                return
            }
        }

        this.buildNotification(forceUpdate)

        if (this.ongoingNotification != null) {
            val manager = this.notificationManager
            // a build still running when the service stops must not post it again after onDestroy's cancel
            synchronized(this) {
                if (manager != null && !isStopping) {
                    manager.notify(notificationId, this.ongoingNotification!!)
                }
            }
        }

        if (powerManager.isInteractive) {
            sendWidgetUpdates(applicationContext)
        }

        // lastSyncDate starts at epoch 0, so the first call always enters; 43,200,000 ms is twelve
        // hours. Alarms are refreshed only when the "kurulansonsaat" timestamp is also older than
        // twelve hours, and lastSyncDate moves forward either way.
        val syncIntervalMillis = TimeUtil.now() - this.lastSyncDate.time
        if (syncIntervalMillis > 43200000) {
            val lastFetchTime = prefs.getLong("kurulansonsaat", 0L)
            if (Date().time - lastFetchTime > 43200000) {
                this.refreshPrayerTimes(this)
            }
            this.lastSyncDate = Date()
        }
    }

    companion object {
        /**
         * Sends one explicit broadcast per widget provider class, each with its own update action;
         * a single try wraps them all, so one exception stops the broadcasts after it.
         */
        @JvmStatic
        fun sendWidgetUpdates(context: Context) {
            try {
                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEMT")
                        .setClass(context, updateMTwidget::class.java)
                )
                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEPIE")
                        .setClass(context, updatepiewidget::class.java)
                )

                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE")
                        .setClass(context, updatewidget::class.java)
                )

                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE2")
                        .setClass(context, updatewidget2::class.java)
                )

                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEYW")
                        .setClass(context, updateyeniwidget::class.java)
                )

                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEYWM")
                        .setClass(context, updateyeniwidgetmini::class.java)
                )

                context.sendBroadcast(
                    Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEYWO")
                        .setClass(context, updateyeniwidgetorta::class.java)
                )
            } catch (nexc: Exception) {
                nexc.printStackTrace()
            }
        }
    }

    /**
     * One instance receives both the system actions and the LocalBroadcast actions registered in
     * onCreate, and branches on the action string.
     */
    inner class ActionReceiver : BroadcastReceiver() {
        private var pendingTicks = 0
        /**
         * Time of the last action accepted by the fall-through branch, used for its three-second
         * debounce.
         */
        private var lastActionTime: Long = 0


        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            try {
                if (isStopping || action == Intent.ACTION_CONFIGURATION_CHANGED)
                {
                    return
                }
                // On screen off, the receiver records the state and drops a pending Hijri rebuild;
                // when more than 61 minutes remain, it also stops minute ticks until the screen
                // comes back on.
                if (action == Intent.ACTION_SCREEN_OFF) {
                    isScreenOff = true
                    this.pendingTicks = 0

                    handler.removeMessages(5)

                    try {
                        // Within 61 minutes the tick receiver stays registered, so the per-minute
                        // icon keeps advancing while the screen is off.
                        if (remainingTotalMinutes > 61 ) {
                            handler.removeMessages(1)
                            timeTickRegistered = false
                            unregisterReceiver(timeTickReceiver)
                        }
                    }catch (iex: Exception){

                    }

                    if (simplifyWhenScreenOff) {
                        // In simplified mode one update is queued at once, so the notification
                        // switches to the plain icon and unhighlighted rows.
                        requestUpdate()
                    }
                } else if (action == "com.draverio.ezanvakti.close_ongoing_widget") {
                    // Closing cancels the notification, cancels a matching pending service alarm
                    // and shuts the service down.
                    val canceler = NotificationManagerCompat.from(this@WidgetService)
                    canceler.cancel(notificationId)
                    val alarmMgr = this@WidgetService.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

                    val serviceIntent = Intent(applicationContext, WidgetService::class.java)
                    serviceIntent.setPackage(packageName)

                    val androidVer = Build.VERSION.SDK_INT
                    // AlarmManager.cancel finds an alarm only through a PendingIntent that matches
                    // it in kind, request code and intent; request code 113 is for the
                    // foreground-service form on API 26 and up, 122 for the plain service form
                    // below.
                    val pi = if (androidVer >= 26)
                        PendingIntent.getForegroundService(
                            applicationContext, 113, serviceIntent,
                            if (androidVer <= 30) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )
                    else
                        PendingIntent.getService(
                            applicationContext, 122, serviceIntent,
                            if (androidVer <= 30) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )

                    alarmMgr?.cancel(pi)
                    this@WidgetService.shutdown()
                } else if (action == "android.intent.action.TIME_SET") {
                    // A manual clock change forces an update, which also bypasses the screen-off
                    // highlight suppression.
                    scheduleUpdate(true)
                } else if (action == "com.draverio.ezanvakti.dil_degisti") {
                    // A language change only reloads preferences and reapplies the locale; the
                    // text changes at the next update request.
                    hijriAdjustment = prefs.getInt("hicriduzeltmeint", 0)

                    loadPreferences()
                } else if (action == "com.draverio.ezanvakti.tema_degisti"
                ) {
                    // Theme flags are reread before the queued update, so applyTextColors uses the
                    // new values.
                    hijriAdjustment = prefs.getInt("hicriduzeltmeint", 0)
                    isBlackTheme = prefs.getBoolean("ongoingsiyah", false)
                    isTransparent = prefs.getBoolean("ongoingtransparent", false)
                    scheduleUpdate(false)
                } else if (action == "com.draverio.ezanvakti.profil_degisti"
                ) {
                    hijriAdjustment = prefs.getInt("hicriduzeltmeint", 0)

                    // A fresh PrayerTimes makes the next build use the new profile's location and
                    // times.
                    prayerTimeLoader = PrayerTimes(this@WidgetService)
                    scheduleUpdate(false)
                }else {
                    // Screen-on, unlock and the remaining local actions land here; an action
                    // arriving within 3,000 ms of the last accepted one is dropped.
                    val currentTime = Date().time

                    if (currentTime - lastActionTime < 3000) {
                        return
                    }
                    lastActionTime = Date().time


                    // The screen is treated as on: the receiver requests an update through the
                    // throttled handler and re-registers the minute-tick receiver.
                    isScreenOff = false
                    handler.sendEmptyMessage(0)


                    val timeTickFilter =
                        IntentFilter()
                    timeTickFilter.addAction(Intent.ACTION_TIME_TICK)
                    // Unregistering first prevents a double registration of the same receiver; the
                    // exception when it is not registered is ignored.
                    try {
                        timeTickRegistered = false
                        unregisterReceiver(timeTickReceiver)
                    } catch (ex: Exception) {
                    }

                    try {
                        timeTickRegistered = true

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            registerReceiver(timeTickReceiver, timeTickFilter, Context.RECEIVER_EXPORTED)
                        } else {
                            registerReceiver(timeTickReceiver, timeTickFilter)
                        }
                    } catch (ex: Exception) {
                    }

                    if (Intent.ACTION_USER_PRESENT == action) {
                        // The counter passes 5 on the sixth unlock, is reset, and message 5
                        // rebuilds the Hijri calendar.
                        userPresentCount++
                        if (userPresentCount > 5) {
                            userPresentCount = 0
                            handler.sendEmptyMessage(5)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Queues a build-and-post on the single worker thread and returns at once.
     */
    fun scheduleUpdate(forceUpdate: Boolean) {
        executor.execute { updateNotification(forceUpdate) }
    }
    
    fun requestUpdate() {
        scheduleUpdate(false)
    }

    /**
     * Cancels the notification, unregisters every receiver, leaves foreground on API 26 and up,
     * and calls stopSelf; if onDestroy runs afterwards it repeats this cleanup, and its failing
     * unregister calls are caught.
     */
    fun shutdown() {
        try {
            notificationManager!!.cancel(notificationId)
        } catch (dexc: Exception) {
            dexc.printStackTrace()
        }
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(actionReceiver)
        } catch (dexc: Exception) {
        }
        try {
            unregisterReceiver(actionReceiver)
        } catch (dexc: Exception) {
        }
        try {
            unregisterReceiver(timeTickReceiver)
        } catch (dexc: Exception) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }




    /**
     * On each minute tick, any pending message 0 is replaced by a fresh one, so at most one stays
     * queued.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (isStopping) {
                    return
                }

                val action = intent.action

                if( action == Intent.ACTION_TIME_TICK   ) {

                    // With 45 minutes left it refreshes on every tick even with all displays off;
                    // with 90 minutes left it refreshes only while a display is on.
                    if(remainingTotalMinutes < 61 || hasActiveDisplay()){
                        handler.removeMessages(0)
                        handler.sendEmptyMessage(0)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }


}
