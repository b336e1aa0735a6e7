/*
 * Keeps a resizable home-screen widget showing the next prayer and a countdown to it. The day's
 * six times appear from the 4x2 layout upward, and the dates and location only at 5x5. With no
 * stored size, each side falls back to 72 dp, which selects the 1x1 layout. onEnabled schedules a
 * minute alarm under request code 336 and onDisabled cancels it, while onReceive redraws every
 * instance through onUpdate on each broadcast. onUpdate opens the AYARLAR preferences on first
 * use, refreshes the cached PrayerTimes when the day of month changes, and hands each widget id to
 * updateWidget, which reads the size saved by onAppWidgetOptionsChanged.
 */
package com.draverio.ezanvakti

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.widget.RemoteViews
import app.landebex.DateUtils
import app.landebex.UpdateTimes
import app.landebex.PrayerTimes
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class updateyeniwidgetmini : AppWidgetProvider() {

    /**
     * Filled in onUpdate from prayerTimes.today. The six-times block dereferences it with !!, so
     * it must be set before any 4x2 or 5x5 redraw.
     */
    var calendarData: UpdateTimes? = null
    /**
     * Built once per day of month and reused by every redraw until onUpdate sees a different day.
     */
    var prayerTimes: PrayerTimes? = null
    /**
     * Nullable and filled on the first onUpdate. updateWidget asserts it non-null on each read, so
     * a null makes that redraw throw and be caught.
     */
    var settings: SharedPreferences? = null
    var dateFormatter = DateUtils()

    companion object {
        // The minute alarm broadcasts this action. The intents built in onEnabled and onDisabled
        // must agree on it for the cancel to match.
        @JvmField
        var updateAction = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEYWM"

        // Step in dp between one cell count and the next in cellCount.
        private const val LAYOUT_BREAK_DP = 70

        // Cell count for a widget side of the given size in dp.
        @JvmStatic
        fun cellCount(dimensionDp: Int): Int {
            // Gives the smallest k of at least 1 with 70k + 40 >= dimensionDp. 72 dp gives 1, 180
            // dp gives 2, and 181 dp gives 3, because 180 < 181 lets the loop pass once more
            // before 250 stops it.
            var cells = 2
            while (cells * LAYOUT_BREAK_DP - 30 < dimensionDp) cells++
            return cells - 1
        }
    }

    /**
     * All six cells are made transparent before one is highlighted, so no stale highlight survives
     * a change of next prayer.
     */
    fun clearCellColors(views: RemoteViews) {
        try {
            views.setInt(R.id.tenthcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            views.setInt(R.id.secondcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            views.setInt(R.id.thirdcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            views.setInt(R.id.fourthcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            views.setInt(R.id.fifthcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            views.setInt(R.id.sixthcell, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
        } catch (e: Exception) { }
    }

    /**
     * Label for next-prayer index 1 to 6. Other indexes and failed lookups return an empty string.
     */
    fun getPrayerName(context: Context, index: Int): String {
        return try {
            when (index) {
                1 -> context.getString(R.string.hayrancaksalati)
                2 -> context.getString(R.string.suncesiyol)
                3 -> context.getString(R.string.vakit2)
                4 -> context.getString(R.string.ikindivakti)
                5 -> context.getString(R.string.aksamvakti)
                6 -> context.getString(R.string.yatsivakti)
                else -> ""
            }
        } catch (e: Exception) { "" }
    }

    /**
     * Applies the highlight shape to the cell of the given index, with 1 mapped to tenthcell.
     * Indexes outside 1..6 change nothing.
     */
    fun setCellBackground(index: Int, views: RemoteViews) {
        try {
            when (index) {
                1 -> views.setInt(R.id.tenthcell, "setBackgroundResource", R.drawable.widgetcellshape)
                2 -> views.setInt(R.id.secondcell, "setBackgroundResource", R.drawable.widgetcellshape)
                3 -> views.setInt(R.id.thirdcell, "setBackgroundResource", R.drawable.widgetcellshape)
                4 -> views.setInt(R.id.fourthcell, "setBackgroundResource", R.drawable.widgetcellshape)
                5 -> views.setInt(R.id.fifthcell, "setBackgroundResource", R.drawable.widgetcellshape)
                6 -> views.setInt(R.id.sixthcell, "setBackgroundResource", R.drawable.widgetcellshape)
                else -> { }
            }
        } catch (e: Exception) { }
    }

    /**
     * Builds and pushes one instance's views. Any exception, including a null settings or
     * calendarData, is printed, and the widget keeps its previous content.
     */
    fun updateWidget(appWidgetId: Int, prayerTimes: PrayerTimes, context: Context, appWidgetManager: AppWidgetManager, settings: SharedPreferences?) {
        try {
            val is24: Boolean = settings!!.getBoolean("is24", true)
            // Saved in dp by onAppWidgetOptionsChanged. The default of 72 gives cellCount 1, and
            // so the 1x1 layout, until a resize is stored.
            val widgetWidth: Int = settings!!.getInt("yeniwidgetw$appWidgetId", 72)
            val widgetHeight: Int = settings!!.getInt("yeniwidgeth$appWidgetId", 72)
            val cols: Int = cellCount(widgetWidth)
            val rows: Int = cellCount(widgetHeight)

            val intent = Intent(context, HolderActivity::class.java)
            // One PendingIntent per instance because the widget id is the request code.
            // FLAG_MUTABLE is added only above Android 11, where a mutability flag must be given.
            val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)

            val widgetSize: Int
            val views: RemoteViews
            // Example: 250 x 250 dp gives 3 x 3 cells and the 2x2 layout with widgetSize 1, while
            // 320 x 320 gives 4 x 4 cells and the 5x5 layout with widgetSize 4.
            if (cols > 3 && rows > 3) { views = RemoteViews(context.packageName, R.layout.updateyeniwidgetlayout5x5); widgetSize = 4 }
            else if (rows > 1 && cols > 3) { views = RemoteViews(context.packageName, R.layout.updateyeniwidgetlayout4x2); widgetSize = 2 }
            else if (cols >= 2 && rows >= 2) { views = RemoteViews(context.packageName, R.layout.updateyeniwidgetlayout2x2); widgetSize = 1 }
            else { views = RemoteViews(context.packageName, R.layout.updateyeniwidgetlayout1x1); widgetSize = 1 }
            // A tap anywhere on the background opens HolderActivity.
            views.setOnClickPendingIntent(R.id.updatewidgetlayoutbg, pendingIntent)

            val calendar = Calendar.getInstance()
            views.setTextViewText(R.id.yeninextprayername, getPrayerName(context, prayerTimes.nextPrayer.nextPrayerIndex))
            if(widgetSize > 2){
                val locale: Locale = context.resources.configuration.locale
                val symbols = DateFormatSymbols(locale)
                // With the "ku" language, month names are taken from the ay array rather than the
                // locale's own.
                if (locale.language == "ku") symbols.months = context.resources.getStringArray(R.array.ay)
                val currentdate = calendar.time
                // Text is the formatted day, the full month name and the year, each separated by a
                // space.
                views.setTextViewText(R.id.textviewdate, DateUtils.formatDay(currentdate) + " " + SimpleDateFormat("MMMM", symbols).format(calendar.time) + " " + SimpleDateFormat("yyyy").format(calendar.time))
                // Read only inside this block, because only the 5x5 layout shows the Hijri date.
                val hicriduzeltmeint: Int = settings!!.getInt("hicriduzeltmeint", 0)
                val shdate = HijriCalendar(calendar, hicriduzeltmeint, context)
                // Month numbers start at 1 while the hijri array starts at 0, hence month - 1.
                views.setTextViewText(R.id.yenihijridate, shdate.day.toString()+" "+context.resources.getStringArray(R.array.hijri)[shdate.month-1]+" "+shdate.year)
                val locationname: String = prayerTimes.city.name
                // cityIndex 0 shows locationName, falling back to "latitude,longitude" of the city
                // when it is empty. Otherwise the city name is shown.
                views.setTextViewText(R.id.locationname, if (prayerTimes.cityIndex == 0) (if (prayerTimes.locationName == "") prayerTimes.city!!.latitude.toString() + "," + prayerTimes.city!!.longitude else prayerTimes.locationName) else locationname)
            }

            if(widgetSize > 1){
                // Each of today's six times is formatted in 12- or 24-hour form per is24, next to
                // its fixed label below.
                val fajrHijri = calendarData!!.lastLocation
                views.setTextViewText(R.id.lastlocationtime, DateUtils.formatTime(fajrHijri, is24))
                val lastcitytime = calendarData!!.lastCity
                views.setTextViewText(R.id.lastcitytime, DateUtils.formatTime(lastcitytime, is24))
                val lastlanguagetime = calendarData!!.lastMethod
                views.setTextViewText(R.id.lastmethodtime, DateUtils.formatTime(lastlanguagetime, is24))
                val distancetime = calendarData!!.lastDistance
                views.setTextViewText(R.id.distancetime, DateUtils.formatTime(distancetime, is24))
                val prefstall = calendarData!!.lastPrefs
                views.setTextViewText(R.id.prefstallationtime, DateUtils.formatTime(prefstall, is24))
                val alarmtime = calendarData!!.lastAlarm
                views.setTextViewText(R.id.alarmtime, DateUtils.formatTime(alarmtime, is24))
                views.setTextViewText(R.id.lastlocation, context.getString(R.string.vakit1))
                views.setTextViewText(R.id.lastcity, context.getString(R.string.vakit6))
                views.setTextViewText(R.id.lastlanguage, context.getString(R.string.vakit11))
                views.setTextViewText(R.id.distance, context.getString(R.string.mesafelitext))
                views.setTextViewText(R.id.prefstall, context.getString(R.string.vakit7))
                views.setTextViewText(R.id.alarm, context.getString(R.string.vakit9))
            }
            views.setTextViewText(R.id.remainingtimetext, context.getString(R.string.kalankisim))
            val hourTimer = arrayOf<Any?>(0)
            val minuteTimer = arrayOf<Any?>(0)
            val now = Date()
            // Minutes left, truncated: 61.5 minutes becomes 61.
            val diff = ((prayerTimes.nextPrayer.nextPrayerDate.time.toLong() - now.time) / 60000L).toInt()
            // 61 minutes splits into 1 hour and 1 minute, shown as "01:01". Hours are not wrapped
            // at 24, so 1500 minutes shows "25:00".
            val hoursLeft = diff / 60
            val minutesLeft = diff - hoursLeft * 60
            hourTimer[0] = hoursLeft
            minuteTimer[0] = minutesLeft
            views.setTextViewText(R.id.remainingtime, "" + String.format("%02d", *hourTimer) + ":" + String.format("%02d", *minuteTimer))

            if(widgetSize > 1){
                // Clear first, then highlight, so the next prayer's cell is the only one marked.
                clearCellColors(views)
                setCellBackground(prayerTimes.nextPrayer.nextPrayerIndex, views)
            }
            appWidgetManager.updateAppWidget(appWidgetId, views as RemoteViews)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Stores the new minimum size in dp for this instance and redraws only it. apply updates the
     * in-memory preferences immediately, so onUpdate already sees the new size.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        try {
            val ops = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = ops.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = ops.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val editor = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit()
            editor.putInt("yeniwidgeth$appWidgetId", minHeight)
            editor.putInt("yeniwidgetw$appWidgetId", minWidth)
            editor.apply()
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
        } catch (e: Exception) { }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        val c = context
        (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(c, 336,
            Intent(updateAction).setClass(c, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // The action, the class and request code 336 must be the same in onDisabled for its cancel
        // to match this alarm.
        val intent = Intent(updateAction)
        intent.setClass(context, this.javaClass)
        val pendingIntent = PendingIntent.getBroadcast(context, 336, intent, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val now = System.currentTimeMillis()
        // Delay until the next whole minute. At 08:30:20 it is (60 - 20) * 1000 = 40000 ms.
        val nextMinuteDelayMs = (60 - Date(now).seconds) * 1000L
        // The alarm uses ELAPSED_REALTIME, which does not wake the device, and is inexact, so the
        // system may deliver ticks late or batch them.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + nextMinuteDelayMs, (60 * 1000).toLong(), pendingIntent)
    }

    /**
     * Whatever the action, every instance is redrawn after the base class has handled the standard
     * widget broadcasts.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // This call sits outside the try, so an exception here is not swallowed, unlike the
        // refresh below.
        super.onReceive(context, intent)
        try {
            val thisAppWidgetComponentName = ComponentName(context.packageName, javaClass.name)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName)
            onUpdate(context, appWidgetManager, appWidgetIds)
        } catch (e: Exception) { }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        try {
            // First call only: opens the preferences and calls LocaleHelper.applyLanguage with
            // them.
            if(settings == null) { settings = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE); app.jvm.internal.LocaleHelper.applyLanguage(context, settings) }
            // Rebuilds when nothing is cached or when lastLocation's day of month differs from
            // today's. Data cached on the 3rd is replaced by the first tick on the 4th.
            if (calendarData == null || (calendarData != null) && calendarData!!.lastLocation.getDate() != Date().getDate()) { prayerTimes = PrayerTimes(context); calendarData = prayerTimes?.today }
            // settings is passed on as nullable, and updateWidget asserts it non-null on each
            // read.
            for (appWidgetId in appWidgetIds) { updateWidget(appWidgetId, prayerTimes!!, context, appWidgetManager, settings) }
        } catch (e: Exception) { }
    }
}
