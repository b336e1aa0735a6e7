/*
 * Runs a foreground service that draws a small, draggable text overlay showing the next prayer's
 * name and the hours and minutes left until it. onCreate starts the service in the foreground with
 * a minimal notification, adds the TextView to the WindowManager at the saved position, and
 * registers screen and time receivers. Those receivers send message 0 to uiHandler, which calls
 * updateText on the handler's thread. Message 1 clears the start-up highlight. The stopped flag is
 * set first in onDestroy, so the handler and both receivers ignore anything that arrives after
 * teardown begins.
 */
package com.draverio.ezanvakti

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.PowerManager
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.landebex.NextPrayer
import app.landebex.PrayerTimes
import text.StringFormatter
import java.util.Date
import java.util.Locale
import app.jvm.internal.LocaleHelper
import androidx.core.app.NotificationCompat
import time.TimeUtil

open class HUDService : Service() {
    /**
     * Built by buildNotification. It stays null if building throws, and in that case
     * startForeground is skipped.
     */
    var foregroundNotification: Notification? = null

    lateinit var windowManager: WindowManager
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var hudView: TextView
    /**
     * Set once in onDestroy and never cleared. uiHandler and both receivers check it.
     */
    var stopped: Boolean = false

    lateinit var powerManager: PowerManager
    lateinit var hudPackageManager: PackageManager
    lateinit var activityManager: ActivityManager
    var prefs: SharedPreferences? = null
    /**
     * Package name of the default home activity, or "" when it cannot be resolved.
     */
    var homePackage: String? = ""

    lateinit var prayerTimesHelper: PrayerTimes
    lateinit var nextPrayer: NextPrayer

    lateinit var screenReceiver: ScreenStateReceiver
    lateinit var timeReceiver: TimeTickReceiver

    /**
     * Handler() binds to the looper of the thread that creates the service, so updates run on that
     * thread. Exceptions thrown while handling a message are swallowed.
     */
    val uiHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (!this@HUDService.stopped) {
                try {
                    if (msg.what == 0) {
                        updateText()
                    } else if (msg.what == 1) {
                        hudView.setBackgroundColor(Color.TRANSPARENT)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Uses this class's wrapWithLocale, which also sets the process default locale. It runs
        // before super so the service's resources follow the app language.
        super.attachBaseContext(wrapWithLocale(base))
    }

    /**
     * Only RippleDrawable backgrounds react. The pressed and enabled states are set, then reset to
     * an empty state 100 ms later, which gives a short tap-like flash.
     */
    open fun pressRipple(view: View) {
        val background = view.background
        if (background is RippleDrawable) {
            val rippleBg = background as RippleDrawable
            rippleBg.setState(
                intArrayOf(
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
                )
            )
            Handler().postDelayed(
                Runnable { rippleBg.setState(kotlin.IntArray(0)) },
                100
            )
        }
    }

    /**
     * Indexes 1 to 6 map to prayer-name strings in getNextPrayer's order (sabah, gunes, ogle,
     * ikindi, aksam, yatsi). Any other index gives an empty label.
     */
    fun getLabelForIndex(index: Int): String {
        return when (index) {
            1 -> getString(R.string.sabah)
            2 -> getString(R.string.gunes)
            3 -> getString(R.string.ogle)
            4 -> getString(R.string.ikindi)
            5 -> getString(R.string.aksam)
            6 -> getString(R.string.yatsi)
            else -> {
                ""
            }
        }
    }

    /**
     * The foreground notification is posted before the overlay is set up. If buildNotification
     * failed, the service keeps running without startForeground.
     */
    override fun onCreate() {
        super.onCreate()
        prayerTimesHelper = PrayerTimes(this)
        nextPrayer = prayerTimesHelper.getNextPrayer()
        buildNotification()
        val notification = foregroundNotification
        if (notification != null) {
            startForeground(989, notification)
        }
        try {
            // Uses the application's shared prefs. If the cast to EzanVaktiApplication fails, it
            // opens "AYARLAR" directly.
            prefs = (getApplication() as EzanVaktiApplication).prefs
        } catch (ex: Exception) {
            prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        }

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        hudView = TextView(this)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager

        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            // The !! turns a missing home activity into an exception, and the catch then sets
            // homePackage to an empty string.
            homePackage = getPackageManager().resolveActivity(
                startMain,
                PackageManager.MATCH_DEFAULT_ONLY
            )!!.activityInfo.packageName
        } catch (ex: Exception) {
            ex.printStackTrace()
            homePackage = ""
        }

        // TYPE_APPLICATION_OVERLAY is the window type for drawing over other apps on Android O and
        // later; older versions use TYPE_TOAST. FLAG_NOT_FOCUSABLE keeps key input going to the
        // window underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        } else {
            layoutParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        }
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        // A negative or missing hudx means no position was saved, so the overlay starts at (30,
        // 30) from the top-left corner. Otherwise the saved hudx and hudy are used.
        if (prefs!!.getInt("hudx", -1) < 0) {
            layoutParams.x = 30
            layoutParams.y = 30
        } else {
            layoutParams.x = prefs!!.getInt("hudx", -1)
            layoutParams.y = prefs!!.getInt("hudy", -1)
        }
        try {
            // The horizontal padding is 3 dp converted to pixels; at density 2.0 that is 6 px on
            // each side.
            hudView.setPadding(
                (3 * getResources().getDisplayMetrics().density).toInt(),
                0,
                (3 * getResources().getDisplayMetrics().density).toInt(),
                0
            )
            hudView.setGravity(Gravity.CENTER)
            windowManager.addView(hudView, layoutParams)
        } catch (ex: Exception) {
            // If the overlay cannot be added, the service asks to stop, but the rest of onCreate
            // still runs.
            stopSelf()
            ex.printStackTrace()
        }

        hudView.setDrawingCacheEnabled(true)
        // Lets the overlay be dragged around; the final position is saved
        hudView.setOnTouchListener(object : View.OnTouchListener {
            // This is the same object as layoutParams, so ACTION_DOWN reads the overlay's current
            // position, not the one it had at creation.
            val initialParams: WindowManager.LayoutParams = layoutParams

            var initialX: Int = 0
            var initialY: Int = 0
            var initialTouchX: Float = 0f
            var initialTouchY: Float = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                try {
                    when (event.getAction()) {
                        MotionEvent.ACTION_DOWN -> {
                            initialX = initialParams.x
                            initialY = initialParams.y
                            initialTouchX = event.getRawX()
                            initialTouchY = event.getRawY()
                        }

                        MotionEvent.ACTION_UP -> {
                            layoutParams.x =
                                initialX + (event.getRawX() - initialTouchX).toInt()
                            layoutParams.y =
                                initialY + (event.getRawY() - initialTouchY).toInt()
                            hudView.setLayoutParams(layoutParams)
                            windowManager.updateViewLayout(
                                hudView,
                                layoutParams
                            )
                            val edit = prefs!!.edit()
                            edit.putInt("hudx", layoutParams.x)
                            edit.putInt("hudy", layoutParams.y)
                            edit.apply()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            layoutParams.x =
                                initialX + (event.getRawX() - initialTouchX).toInt()
                            layoutParams.y =
                                initialY + (event.getRawY() - initialTouchY).toInt()
                            hudView.setLayoutParams(layoutParams)
                            windowManager.updateViewLayout(
                                hudView,
                                layoutParams
                            )
                        }
                    }
                } catch (ex: Exception) {
                }
                return false
            }
        })


        hudView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        hudView.setBackgroundColor(Color.TRANSPARENT)
        hudView.setTextColor(Color.WHITE)
        hudView.setShadowLayer(1f, 0f, 2f, Color.parseColor("#aa000000"))
        updateText()
        hudPackageManager = getPackageManager()
        activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        // The first scheduled refresh comes 3 seconds after start. removeMessages first makes sure
        // only one refresh is pending.
        uiHandler.removeMessages(0)
        uiHandler.sendEmptyMessageDelayed(0, 3000)


        // This is the start-up highlight: the ripple background is shown and pressed, and message
        // 1 sets the background back to transparent after 300 ms.
        hudView.setBackgroundResource(R.drawable.egitim_secimi)
        pressRipple(hudView)
        uiHandler.sendEmptyMessageDelayed(1, 300)

        // Screen on and off broadcasts reach only receivers registered at runtime, so this
        // receiver is registered from the service.
        screenReceiver = ScreenStateReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(screenReceiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filter)
        }

        // ACTION_TIME_TICK arrives once a minute and drives the countdown refresh. Like the screen
        // broadcasts, it reaches only runtime-registered receivers.
        timeReceiver = TimeTickReceiver()
        val timeFilter = IntentFilter()
        timeFilter.addAction(Intent.ACTION_TIME_TICK)
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(timeReceiver, timeFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(timeReceiver, timeFilter)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * stopped is set first, so messages already queued on uiHandler and late broadcasts do
     * nothing. The time receiver is unregistered in its own try because the screen-off path may
     * already have unregistered it.
     */
    override fun onDestroy() {
        this.stopped = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        try {
            unregisterReceiver(this.screenReceiver)
            try {
                unregisterReceiver(this.timeReceiver)
            } catch (ignored: Exception) {
            }
            if (hudView != null) {
                windowManager.removeView(hudView)
            }
        } catch (ex: Exception) {
        }
        super.onDestroy()
    }

    /**
     * On Android O and later it creates the "super_widget" channel: minimum importance, hidden on
     * the lock screen, silent and without a badge. It then builds the notification that
     * startForeground uses. Exceptions are printed and leave foregroundNotification null.
     */
    fun buildNotification() {
        try {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val nb = NotificationCompat.Builder(this, "super_widget")
            nb.setAutoCancel(true)
            nb.setContentTitle("Super widget")
            nb.setSmallIcon(R.drawable.ic_notification_icon)
            nb.setStyle(null)
            nb.setLocalOnly(true)
            nb.setPriority(Notification.PRIORITY_MIN)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                nb.setChannelId("super_widget")
                val channel =
                    NotificationChannel("super_widget", "Super widget", NotificationManager.IMPORTANCE_MIN)
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET)
                channel.setSound(null, null)
                channel.setShowBadge(false)
                nm.createNotificationChannel(channel)
            }
            foregroundNotification = nb.build()
            // Assigning the flags, rather than adding to them, replaces every flag the builder
            // set, including the auto-cancel flag.
            foregroundNotification!!.flags = 2
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows "<prayer name>\nHH:MM" with the time left until the next prayer. If the cached next
     * prayer has already passed, PrayerTimes and nextPrayer are rebuilt first.
     */
    fun updateText() {
        val calendar = Date()
        if (this.nextPrayer.nextPrayerDate.time - calendar.getTime() < 0) {
            this.prayerTimesHelper = PrayerTimes(this)
            this.nextPrayer = this.prayerTimesHelper
                .getNextPrayer()
        }
        // The minutes come from a fresh getNextPrayer call, while the label uses the cached
        // nextPrayer's index. Division truncates to whole minutes: 125.5 minutes becomes 125,
        // which gives hourValue 2 and minuteValue 5, shown as "02:05".
        val nextPrayerMinute =
            ((this.prayerTimesHelper.getNextPrayer().nextPrayerDate.time - calendar.getTime()) / 60000).toInt()
        val hourValue = nextPrayerMinute / 60
        val minuteValue = nextPrayerMinute - (hourValue * 60)
        var hourText: String
        // Values below 10 get a leading zero, so both parts show at least two digits.
        if (hourValue < 10) {
            hourText = TimeUtil.concat("0", hourValue)
        } else {
            hourText = TimeUtil.concat("", hourValue)
        }
        var minuteText: String
        if (minuteValue < 10) {
            minuteText = TimeUtil.concat("0", minuteValue)
        } else {
            minuteText = TimeUtil.concat("", minuteValue)
        }
        val nextPrayerLabel = getLabelForIndex(nextPrayer.nextPrayerIndex)
        val label = StringFormatter.appendAll(
            StringBuilder("").append(nextPrayerLabel).append("\n").append(hourText),
            ":",
            minuteText
        )
        hudView.setText(label, TextView.BufferType.SPANNABLE)
    }

    /**
     * START_STICKY asks the system to recreate the service after it has been killed. The intent is
     * not used.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    /**
     * Sets the process default locale to the one returned by LocaleHelper.getAppLocale and returns a context
     * configured with it.
     */
    fun wrapWithLocale(base: Context?): Context? {
        val newLocale = LocaleHelper.getAppLocale(base)
        Locale.setDefault(newLocale)
        return createLocalizedContext(base, newLocale)
    }

    /**
     * Throws NullPointerException when context is null. The returned context's resources use the
     * given locale.
     */
    fun createLocalizedContext(context: Context?, locale: Locale): Context? {
        var configuration: Configuration? = context!!.getResources().getConfiguration()
        configuration!!.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * On screen off it cancels pending refreshes and stops the minute ticks. On screen on, if the
     * device is interactive, it refreshes at once and registers the tick receiver again. Any
     * exception, such as unregistering a receiver that is already unregistered, is swallowed.
     */
    inner class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                if (!this@HUDService.stopped) {
                    if (intent.getAction() != null) {
                        if (intent.getAction() == Intent.ACTION_SCREEN_OFF) {
                            uiHandler.removeMessages(0)
                            unregisterReceiver(timeReceiver)
                        } else if (intent.getAction()
                            == Intent.ACTION_SCREEN_ON && powerManager!!
                                .isInteractive()
                        ) {
                            uiHandler.removeMessages(0)
                            uiHandler.sendEmptyMessage(0)
                            val filter = IntentFilter()
                            filter.addAction(Intent.ACTION_TIME_TICK)
                            filter.addAction(Intent.ACTION_TIME_CHANGED)
                            // Unregistering first avoids registering the same receiver twice when
                            // screen-on arrives twice in a row.
                            try {
                                unregisterReceiver(timeReceiver)
                            } catch (ignored: Exception) {
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                registerReceiver(timeReceiver, filter, Context.RECEIVER_EXPORTED)
                            } else {
                                registerReceiver(timeReceiver, filter)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Ticks that arrive while the device is not interactive are ignored. A tick drops any pending
     * refresh and posts a new one. TIME_CHANGED first rebuilds PrayerTimes from the application
     * context and recomputes nextPrayer, because a changed clock can change which prayer comes
     * next. Other actions do nothing.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (!this@HUDService.stopped && intent.getAction() != null) {
                    if (intent.getAction() == Intent.ACTION_TIME_TICK) {
                        if (powerManager != null && !powerManager!!
                                .isInteractive()
                        ) {
                            return
                        }
                        uiHandler.removeMessages(0)
                    } else if (intent.getAction() == Intent.ACTION_TIME_CHANGED) {
                        prayerTimesHelper = PrayerTimes(getApplicationContext())
                        nextPrayer = prayerTimesHelper!!
                            .getNextPrayer()
                    } else {
                        return
                    }
                    uiHandler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {
            }
        }
    }
}
