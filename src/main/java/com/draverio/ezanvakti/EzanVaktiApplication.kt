/*
 * Sets up process-wide state for the app. It reads the "AYARLAR" preferences, applies the saved
 * language and installs a crash handler that schedules a restart broadcast before the process
 * dies. It then moves the heavier start-up work into a main-thread post. That posted
 * cleanupOldChannels builds the widget manager and prayer times, fills menuEntries through
 * loadMenuItems, deletes outdated notification channels once, registers EzanVaktiBootupReceiver
 * and, 3 seconds later, sends that receiver a restart broadcast. Other components read the shared
 * fields such as prefs, prayerTimes and menuEntries directly, and getPrayerTimes rebuilds the
 * cached PrayerTimes when the day changes.
 */
package com.draverio.ezanvakti

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.assistant.ChatMessage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.draverio.ezanvakti.servisler.WidgetService
import com.draverio.ezanvakti.servisler.WidgetServiceManager
import app.landebex.AlertChannelManager
import app.landebex.PrayerScreen
import app.landebex.PrayerTimes
import app.landebex.ReminderConfig
import java.util.Date
import java.util.concurrent.CompletableFuture
import app.jvm.internal.LocaleHelper
import kotlin.system.exitProcess

/**
 * Implements Configuration.Provider, so WorkManager takes its settings from
 * workManagerConfiguration instead of its built-in defaults.
 */
open class EzanVaktiApplication : MultiDexApplication(), Configuration.Provider {
    @JvmField
    var appSettings: FragmentHost? = null
    @JvmField
    var debugMode: Boolean = false
    @JvmField
    var prefs: SharedPreferences? = null
    /** The same "AYARLAR" prefs, under the name some screens read. */
    @JvmField
    var preferences: SharedPreferences? = null
    /** Plus (premium) flags: nothing in the app grants them, so they stay false. */
    @JvmField
    var featurePremium: Boolean = false
    @JvmField
    var flagsPremium: Boolean = false
    /**
     * Starts at Date(0), the epoch, so any real timestamp is later than it.
     */
    @JvmField
    var lastUpdate: Date = Date(0)
    @JvmField
    var lastUpdateMillis: Long = 0
    @JvmField
    var hudEnabled: Boolean = false
    @JvmField
    var adsEnabled: Boolean = false
    /**
     * Created in cleanupOldChannels with the application context, so it stays null until that
     * posted call has run.
     */
    @JvmField
    var widgetUpdater: WidgetServiceManager? = null
    @JvmField
    var remoteViews: RemoteViews? = null
    @JvmField
    var lastTitle: String? = ""
    /**
     * Cached by getPrayerTimes and replaced by cleanupOldChannels and setPrayerTimes.
     * loadMenuItems reads it with !!, so it must be set before that call.
     */
    @JvmField
    var prayerTimes: PrayerTimes? = null
    /**
     * Holds the handler that was installed before crashHandler, so crashHandler can pass each
     * crash on to it.
     */
    @JvmField
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    @JvmField
    var pendingItems: ArrayList<ChatMessage> = ArrayList<ChatMessage>()
    /**
     * Replaced as a whole list by loadMenuItems. It holds ReminderConfig entries in the saved menu
     * order and may include a Ramadan card.
     */
    @JvmField
    var menuEntries: ArrayList<ReminderConfig?> = ArrayList<ReminderConfig?>()

    /**
     * WorkManager reads this configuration, which turns on debug-level logging.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()

    /**
     * The base context is wrapped before super, so the application's resources resolve in the
     * app's chosen locale rather than the system one.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrapWithLocale(base))
    }

    fun isDebugMode(): Boolean {
        return false
    }

    /**
     * Returns true only when Google Play services report SUCCESS. Any other status, such as
     * missing or outdated, gives false.
     */
    fun isPlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    /**
     * Creates the widget RemoteViews once and reuses it afterwards. If creation throws, the error
     * is swallowed and null is returned, and the next call tries again.
     */
    open val widgetViews: RemoteViews? get() {
        try {
            if (remoteViews == null) {
                remoteViews = RemoteViews(getPackageName(), R.layout.widget_layout)
            }
        } catch (ex: Exception) {
        }

        return remoteViews
    }

    /**
     * Always returns a non-null PrayerTimes. It is created on first use and recreated when the day
     * of month of today's last sync (Date.date) differs from the current day of month.
     */
    open fun getPrayerTimes(): PrayerTimes {
        if (prayerTimes == null) {
            prayerTimes = PrayerTimes(this)
        }
        // Rebuild the prayer times once the day has changed
        if (prayerTimes!!.today.lastSync.date != Date().date) {
            prayerTimes = PrayerTimes(this)
        }
        return prayerTimes!!
    }

    /**
     * prefs must be set first, because LocaleHelper.applyLanguage, crashHandler and the posted cleanupOldChannels all
     * dereference it with !!.
     */
    override fun onCreate() {
        super.onCreate()
        prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE)
        preferences = prefs
        LocaleHelper.applyLanguage(this, prefs!!)
        try {
            // The previous default handler is saved before it is replaced, because crashHandler
            // delegates to it after scheduling the restart.
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CompletableFuture.runAsync(Runnable {})
        // Handler() binds to the current thread's looper, so cleanupOldChannels runs on this
        // thread after onCreate returns instead of inside it.
        Handler().post(Runnable { this.cleanupOldChannels() })
        try {
            // The results are discarded, and any exception from these checks is ignored.
            isPlayServicesAvailable()
            isDebugMode()
        } catch (e: Exception) {
        }
    }

    /**
     * Installed as the default uncaught exception handler in onCreate. It records a flag for one
     * device-specific ClassCastException and schedules a crash broadcast to
     * EzanVaktiBootupReceiver 4 seconds later. It then hands the throwable to the previous handler
     * and ends the process.
     */
    @JvmField
    val crashHandler: Thread.UncaughtExceptionHandler = object : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            e.printStackTrace()
            try {
                // Matches only when the cause is a ClassCastException, the manufacturer is xiaomi
                // in any letter case, and the cause's message mentions DecoratedCustomViewStyle. A
                // null message throws here, and the surrounding catch absorbs it.
                if (e.cause is ClassCastException &&
                    Build.MANUFACTURER.equals("xiaomi", ignoreCase = true) &&
                    e.cause!!.message!!
                        .contains("DecoratedCustomViewStyle")
                ) {
                    prefs!!.edit()
                        .putBoolean("nullnotif", true).apply()
                }
            } catch (ex: java.lang.Exception) {
            }
            // Schedule a restart through the boot receiver a few seconds after the crash
            val intent = Intent(
                this@EzanVaktiApplication,
                EzanVaktiBootupReceiver::class.java
            )
            intent.setAction("com.draverio.ezanvakti.crash")
            // Request code 192837 identifies this PendingIntent. Above Android 11 it is one-shot
            // and immutable. On older versions FLAG_UPDATE_CURRENT reuses any existing one and
            // gives it this intent's extras.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    this@EzanVaktiApplication,
                    192837,
                    intent,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            val alarmManager =
                getSystemService(ALARM_SERVICE) as AlarmManager?
            if (alarmManager != null && e !is ClassNotFoundException) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC,
                    Date().getTime() + 4000,
                    pendingIntent
                )
            }
            // The saved handler sees the crash first. exitProcess(0) then ends the process if that
            // handler returns.
            defaultExceptionHandler!!.uncaughtException(t, e)
            exitProcess(0)
        }
    }

    /**
     * Runs once per process start, from the post in onCreate. The order of steps matters:
     * prayerTimes is assigned before loadMenuItems, which dereferences it.
     */
    open fun cleanupOldChannels() {
        widgetUpdater = WidgetServiceManager(getApplicationContext())
        prayerTimes = PrayerTimes(this)


        loadMenuItems()
        // Cleanup runs only when notificationversion is above 1 and "notificationscleared" is
        // unset. Setting that flag afterwards makes the cleanup one-time. Missing keys read as 0
        // and false, so an install with no stored version skips it.
        if (prefs!!.getInt("notificationversion", 0) > 1 &&
            !prefs!!.getBoolean("notificationscleared", false)
        ) {
            val notifcator = AlertChannelManager(this, prefs!!)
            // Deletes the unversioned channel IDs and, for each i from 1 to notificationVersion −
            // 1, their _v<i> forms. For version 3 that means _v1 and _v2, which leaves the _v3
            // channels. Below Android O nothing is deleted, but the flag is still set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notifcator.notificationVersion >= 2) {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.deleteNotificationChannel("sabahezansesi")
                notificationManager.deleteNotificationChannel("ogleezansesi")
                notificationManager.deleteNotificationChannel("ikindiezansesi")
                notificationManager.deleteNotificationChannel("aksamezansesi")
                notificationManager.deleteNotificationChannel("yatsiezansesi")
                notificationManager.deleteNotificationChannel("imsakuyarisesi")
                notificationManager.deleteNotificationChannel("gunesuyarisesi")
                notificationManager.deleteNotificationChannel("ogleuyarisesi")
                notificationManager.deleteNotificationChannel("ikindiuyarisesi")
                notificationManager.deleteNotificationChannel("aksamuyarisesi")
                notificationManager.deleteNotificationChannel("yatsiuyarisesi")
                for (i in 1..<notifcator.notificationVersion) {
                    notificationManager.deleteNotificationChannel("sabahezansesi_v$i")
                    notificationManager.deleteNotificationChannel("ogleezansesi_v$i")
                    notificationManager.deleteNotificationChannel("ikindiezansesi_v$i")
                    notificationManager.deleteNotificationChannel("aksamezansesi_v$i")
                    notificationManager.deleteNotificationChannel("yatsiezansesi_v$i")
                    notificationManager.deleteNotificationChannel("imsakuyarisesi_v$i")
                    notificationManager.deleteNotificationChannel("gunesuyarisesi_v$i")
                    notificationManager.deleteNotificationChannel("ogleuyarisesi_v$i")
                    notificationManager.deleteNotificationChannel("ikindiuyarisesi_v$i")
                    notificationManager.deleteNotificationChannel("aksamuyarisesi_v$i")
                    notificationManager.deleteNotificationChannel("yatsiuyarisesi_v$i")
                }
            }


            StringHelper.putBooleanApply(prefs!!, "notificationscleared", true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerBootReceiver()
        }
        val handler = Handler()
        // The restart broadcast goes out 3000 ms after the receivers are registered.
        handler.postDelayed(Runnable { this.sendRestartBroadcast() }, 3000)
    }

    /**
     * Migrates the old boolean "adjustringtone" into the int "volumeas": true stores 0 and false
     * stores 1. The old key is then removed, so the migration happens only once. Afterwards an
     * explicit restart broadcast is sent to EzanVaktiBootupReceiver.
     */
    fun sendRestartBroadcast() {
        if (prefs!!.contains("adjustringtone")) {
            prefs!!.edit().putInt(
                "volumeas",
                if (prefs!!.getBoolean("adjustringtone", true)) 0 else 1
            ).apply()
            prefs!!.edit().remove("adjustringtone").apply()
        }
        val intent = Intent(this, EzanVaktiBootupReceiver::class.java)
        intent.setAction("com.draverio.ezanvakti.restart")

        sendBroadcast(intent)
    }

    /**
     * Rebuilds menuEntries from PrayerScreen's menuOrder and the "MENU" preferences, where the key
     * item<n> overrides item n's default enabled state. Duplicate items are skipped. A parse
     * failure stops the loop but keeps the items already added.
     */
    open fun loadMenuItems() {
        val Konum = prayerTimes!!.city.name
        val mainMenu = PrayerScreen(this)
        val itemOrder = mainMenu.menuOrder
        val menuItems = ArrayList<ReminderConfig?>()
        val menuPrefs = getSharedPreferences("MENU", MODE_PRIVATE)
        // The menu order is a comma separated list of item indexes
        try {
            var lastIndex = 0
            var currentIndex = 0
            // For "3,1,5": the comma at 1 gives "3" and lastIndex 2. The comma at 3 gives "1" and
            // lastIndex 4. No further comma gives endIndex 5 and "5", and currentIndex −1 ends the
            // loop. An empty order makes parseInt throw at once, which leaves the list empty.
            while (currentIndex > -1) {
                currentIndex = itemOrder.indexOf(",", lastIndex)
                val endIndex: Int
                if (currentIndex == -1) {
                    endIndex = itemOrder.length
                } else {
                    endIndex = currentIndex
                    // Moves past the comma, which keeps currentIndex above −1 so the loop
                    // continues.
                    currentIndex++
                }
                val itemIndex = Integer.parseInt(itemOrder.substring(lastIndex, endIndex))
                val item = mainMenu.findItem(itemIndex)
                if (menuPrefs.getBoolean("item$itemIndex", item.enabled) &&
                    !menuItems.contains(item)
                ) {
                    menuItems.add(item)
                }
                lastIndex = endIndex + 1
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val ramadanLang = getResources().getConfiguration().locale.toString()
        // The Ramadan card is added only when the Hijri month is 9, the locale string contains
        // "tr", and the theme is neither 2 nor 3.
        if (mainMenu.hijriDate.getMonth() == 9 && ramadanLang.contains("tr")) {
            val theme = mainMenu.theme
            if (theme != 2 && theme != 3) {
                val ramadanConfig = ReminderConfig()
                ramadanConfig.firstIndex = 96
                ramadanConfig.secondIndex = 96
                ramadanConfig.typeClass = CountdownFragment::class.java
                ramadanConfig.thirdIndex = R.drawable.ramazanozelkartino
                ramadanConfig.label = "Ramazan Özel"
                ramadanConfig.fifthIndex = Color.parseColor("#13D87D")
                ramadanConfig.fourthIndex = 0
                // With more than 8 items the card is inserted at index 7 and becomes the eighth
                // entry; 10 items become 11, with the card eighth. With 8 or fewer items it is
                // appended last.
                if (menuItems.size > 8) {
                    menuItems.add(7, ramadanConfig)
                } else {
                    menuItems.add(ramadanConfig)
                }
            }
        }
        this.menuEntries = menuItems
    }

    /**
     * Registers two EzanVaktiBootupReceiver instances on the application context. One is exported
     * and takes the system and other-package actions; the other is not exported and takes this
     * app's own actions. The method then sets the receiver component to enabled.
     */
    fun registerBootReceiver() {
        val receiver = EzanVaktiBootupReceiver()
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BOOT_COMPLETED")
        filter.addAction("android.intent.action.QUICKBOOT_POWERON")
        filter.addAction("android.intent.action.TIME_SET")
        filter.addAction("android.intent.action.TIMEZONE_CHANGED")
        filter.addAction("com.draverio.namazdayim.Pasif")
        filter.addAction("com.draverio.namazdayim.Aktif")
        filter.addAction("com.draverio.agenda.answer")
        // Actions that only this app sends are registered without export
        val internalReceiver = EzanVaktiBootupReceiver()
        val internalFilter = IntentFilter()
        internalFilter.addAction("com.draverio.ezanvakti.vakitistegi")
        internalFilter.addAction("com.draverio.ezanvakti.vakitistegiservice")
        internalFilter.addAction("com.draverio.ezanvakti.crash")
        internalFilter.addAction("com.draverio.ezanvakti.restart")
        // filter carries system and other-package actions, so it is registered exported. internalFilter
        // holds the app's own actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getApplicationContext().registerReceiver(
                receiver,
                filter,
                RECEIVER_EXPORTED
            )
            getApplicationContext().registerReceiver(
                internalReceiver,
                internalFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            getApplicationContext().registerReceiver(receiver, filter)
            getApplicationContext().registerReceiver(internalReceiver, internalFilter)
        }
        // DONT_KILL_APP keeps the running process alive while the component's enabled state
        // changes.
        val receiverComponent = ComponentName(this, EzanVaktiBootupReceiver::class.java)
        val pm = getPackageManager()
        pm.setComponentEnabledSetting(
            receiverComponent,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * The default value 2 maps to MODE_NIGHT_NO. Values outside 0–2 leave the current night mode
     * unchanged.
     */
    open fun applyDarkMode() {
        val mode = prefs!!.getInt("darkmode", 2)
        when (mode) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    open fun setPrayerTimes(value: PrayerTimes) {
        this.prayerTimes = value
    }

    /**
     * widgetService is a single static shared by the whole process, and Java code sees it as a
     * static field.
     */
    companion object {
        @JvmField
        var widgetService: WidgetService? = null
    }
}
