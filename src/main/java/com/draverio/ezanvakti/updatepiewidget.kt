/*
 * Renders the pie-chart home-screen widget. A RemotePieChart is drawn off-screen into a bitmap and
 * shown beside text rows of prayer times, the city, and the time left until the next prayer.
 * onEnabled schedules a broadcast about once a minute. onReceive forwards every intent to
 * onUpdate, which rebuilds the cached PrayerTimes when the day changes and calls updateWidget for
 * each id. onAppWidgetOptionsChanged saves the new size per widget and redraws with fresh times.
 * All per-widget settings live in the AYARLAR preferences under keys suffixed with the widget id.
 */
package com.draverio.ezanvakti

import app.landebex.DateUtils
import app.landebex.PrayerTimes
import app.landebex.UpdateTimes

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.RemoteViews

import com.draverio.ezanvakti.util.RemotePieChart

import java.util.Date
import java.util.Locale

import app.jvm.internal.LocaleHelper

class updatepiewidget : AppWidgetProvider() {
    /**
     * Cached times whose fields feed the six rows, and whose lastLocation day decides when
     * onUpdate recalculates.
     */
    var today: UpdateTimes? = null
    var calculator: PrayerTimes? = null
    var prefs: SharedPreferences? = null
    val formatter = DateUtils()

    /**
     * detailed, minWidth and minHeight are overwritten from preferences at the start of each
     * updateWidget call. forceSmall is recomputed there as well.
     */
    var detailed = false
    var showOutline = false
    var forceSmall = false

    var minWidth: Int = 0
    var minHeight: Int = 0

    fun updateWidget(id: Int, calculator: PrayerTimes, context: Context, appWidgetManager: AppWidgetManager, preferences: SharedPreferences) {
        try {
            detailed = preferences.getBoolean("isdetailed$id", false)
            // The stored size is multiplied by the density truncated to an Int. At density 2.75
            // the factor is 2, so the default 146 becomes 292.
            minHeight = preferences.getInt("klasikwidgeth$id", 146) * context.resources.displayMetrics.density.toInt()
            minWidth = preferences.getInt("klasikwidgetw$id", 294) * context.resources.displayMetrics.density.toInt()

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = windowManager.defaultDisplay
            val localDisplayMetrics = DisplayMetrics()
            d.getMetrics(localDisplayMetrics)

            forceSmall = Build.MANUFACTURER == "LGE"
            // LG devices default to the small layout, but a per-widget isforcesmall value
            // overrides that default either way.
            forceSmall = preferences.getBoolean("isforcesmall$id", forceSmall)

            val openAppIntent = PendingIntent.getActivity(
                context, id, Intent(context, HolderActivity::class.java),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
            )
            val is_24_hours = preferences.getBoolean("is24", true)
            // The larger _115sdp width is used when the smallest screen width is exactly 320 dp or
            // the small layout is forced. Otherwise _93sdp is used.
            val imageWidth: Int = (if (context.resources.configuration.smallestScreenWidthDp != 320 && !forceSmall) { context.resources.getDimension(R.dimen._93sdp) } else {context.resources.getDimension(R.dimen._115sdp) }).toInt()

            // The two layouts must both contain every view id set below, since the same calls
            // serve either one.
            val views = if (forceSmall)
                RemoteViews(context.getPackageName(), R.layout.appwidget_medium)
            else
                RemoteViews(context.getPackageName(), R.layout.appwidget_piechart)
            views.setOnClickPendingIntent(R.id.imageView, openAppIntent)
            views.setOnClickPendingIntent(R.id.moonwidget, openAppIntent)

            val widget = RemotePieChart(context)
            // The chart is twice as wide as it is tall. A 300 px width gives a 300 x 150 layout
            // and bitmap, and the view is sized by hand because it is never attached to a window.
            widget.layout(0, 0, imageWidth, imageWidth / 2)
            widget.isDrawingCacheEnabled = true
            // today is the field cached by onUpdate or onAppWidgetOptionsChanged, not read from
            // the calculator passed in.
            widget.setGun(today, calculator.getNextPrayer().nextPrayerIndex, showOutline, detailed, calculator.kerahatMinutes, preferences.getBoolean("is24", true))
            val bitmap = Bitmap.createBitmap(imageWidth, imageWidth / 2, Bitmap.Config.ARGB_8888)
            widget.draw(Canvas(bitmap))
            views.setImageViewBitmap(R.id.imageView, bitmap)
            // Warning state: less than 45 minutes left, or (before prayer 3) less than 45 minutes since the lastCity time
            var is45minutesLeft = false
            if (calculator.getNextPrayer().nextPrayerIndex == 3 || calculator.getNextPrayer().nextPrayerIndex == 5) {
                // 2,700,000 ms is 45 minutes. With the next prayer 30 minutes away, 2,700,000 -
                // 1,800,000 = 900,000 > 0, so the flag is set. A time already past also gives a
                // positive result.
                is45minutesLeft = 0 < 60 * 45 * 1000 - (calculator.getNextPrayer().nextPrayerDate.getTime() - Date().time)
                // Positive while now is earlier than lastCity plus 45 minutes. It counts only when
                // index 3 is next.
                val timeToIsha = today!!.lastCity.time + 1 * 60 * 45 * 1000 - Date().time
                is45minutesLeft = is45minutesLeft || (calculator.getNextPrayer().nextPrayerIndex == 3 && 0 < timeToIsha)
            }
            var cityName: String = calculator.city.name
            // Index 0 marks a GPS location. Without a location name, the coordinates use two
            // decimals with a dot, so 40.1234, 29.5678 gives "40.12,29.57(GPS)".
            if (calculator.cityIndex == 0) cityName = (if (calculator.getLocationName() == "") String.format(Locale.US, "%.2f", calculator.city.latitude) + "," + String.format(Locale.US, "%.2f", calculator.city.longitude) else calculator.getLocationName()) + "(GPS)"

            try {
                views.setTextViewText(R.id.piewidget_city_textview, cityName)
                views.setOnClickPendingIntent(R.id.moonwidget, openAppIntent)
                // Each row shows one field of today, and both the time and its label take the
                // highlight color when nextPrayerIndex matches. Index 1 is sabit_imsak with
                // lastAlarm, 2 is imsak with lastLocation, 3 is ikindi with lastCity, 4 is ogle
                // with lastMethod, 5 is yatsi with lastDistance, and 6 is gunes with lastPrefs.
                views.setTextViewText(R.id.piewidget_imsak_row_time, DateUtils.formatTime( today!!.lastLocation, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_imsak_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 2)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_ikindi_row_time, DateUtils.formatTime( today!!.lastCity, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_ikindi_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 3)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_ogle_row_time, DateUtils.formatTime( today!!.lastMethod, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_ogle_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 4)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_yatsi_row_time, DateUtils.formatTime( today!!.lastDistance, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_yatsi_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 5)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_gunes_row_time, DateUtils.formatTime( today!!.lastPrefs, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_gunes_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 6)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_sabit_imsak_row_time, DateUtils.formatTime( today!!.lastAlarm, is_24_hours ))
                views.setTextColor(
                    R.id.piewidget_sabit_imsak_row_time,
                    if (calculator.getNextPrayer().nextPrayerIndex == 1)
                        -12910600
                    else
                        -1
                )
                // The label rows repeat the same index checks as their time rows, so a time and
                // its label always share one color.
                views.setTextViewText(R.id.piewidget_imsak_row, context.getString(R.string.piewidget_imsak))
                views.setTextColor(
                    R.id.piewidget_imsak_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 2)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_ikindi_row, context.getString(R.string.piewidget_ikindi))
                views.setTextColor(
                    R.id.piewidget_ikindi_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 3)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_ogle_row, context.getString(R.string.piewidget_ogle))
                views.setTextColor(
                    R.id.piewidget_ogle_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 4)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_yatsi_row, context.getString(R.string.piewidget_yatsi))
                views.setTextColor(
                    R.id.piewidget_yatsi_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 5)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_gunes_row, context.getString(R.string.piewidget_gunes))
                views.setTextColor(
                    R.id.piewidget_gunes_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 6)
                        -12910600
                    else
                        -1
                )
                views.setTextViewText(R.id.piewidget_sabit_imsak_row, context.getString(R.string.piewidget_sabit_imsak))
                views.setTextColor(
                    R.id.piewidget_sabit_imsak_row,
                    if (calculator.getNextPrayer().nextPrayerIndex == 1)
                        -12910600
                    else
                        -1
                )
            }catch (e: Exception) {
                e.printStackTrace()
            }

            val nowMillis = Date().time
            val nextPrayerMillis = calculator.getNextPrayer().nextPrayerDate.time
            // Integer division truncates the remaining time to whole minutes. 125.9 minutes gives
            // 125.
            val diffMinutes = ((nextPrayerMillis - nowMillis) / (60 * 1000)).toInt()

            val h = diffMinutes / 60
            // 125 minutes gives h = 2 and m = 5, shown as "02:05".
            val m = diffMinutes - h * 60

            var remainingTime: String

            remainingTime = ""
            remainingTime += String.format("%02d", h)
            remainingTime += ":"
            remainingTime += String.format("%02d", m)

            views.setTextViewText(R.id.piewidget_alarm_time, remainingTime)
            // The warning state swaps both the caption and the icon, red for getting ready and
            // green otherwise.
            if( is45minutesLeft ) {
                views.setTextViewText(R.id.piewidget_vakit_row, context.getString(R.string.PrayerToGetReady))
                views.setImageViewResource(R.id.imageViewIcon, R.drawable.notificationicon_red)
            } else {
                views.setTextViewText(R.id.piewidget_vakit_row, context.getString(R.string.UntilNextPrayer))
                views.setImageViewResource(R.id.imageViewIcon, R.drawable.notificationicon_green)
            }

            // Everything is pushed in one update; any earlier exception is printed and the
            // widget keeps its previous contents.
            appWidgetManager.updateAppWidget(id, views)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // These are the minimum size values the launcher reports in the widget options.
        val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        val prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // The size is saved before updateWidget runs, because updateWidget reads it back from the
        // same preference keys.
        editor.putInt("klasikwidgeth$appWidgetId", height)
        editor.putInt("klasikwidgetw$appWidgetId", width)
        editor.apply()
        minWidth = width
        minHeight  = height
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A fresh PrayerTimes is built on every resize, whatever the cache holds, and its today
        // replaces the cached field.
        val pt = PrayerTimes(context)
        today = pt.today
        updateWidget(appWidgetId, pt, context, appWidgetManager, prefs )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        val c = context!!
        (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(c, 331,
            Intent(updateAction).setClass(c, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        val intent = Intent( updateAction )
        intent.setClass(context!!, this.javaClass )
        val pendingIntent = PendingIntent.getBroadcast(
            context, 331, intent,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val t = System.currentTimeMillis()
        // Date.seconds is 0..59, so the first broadcast is 1,000 to 60,000 ms away. At 20 seconds
        // past the minute it is 40,000 ms.
        val millis = 1000 * ( 60-Date(t).seconds )
        // ELAPSED_REALTIME does not wake the device, so while the device sleeps the minute refresh
        // is delivered late.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + millis, 60000, pendingIntent )
    }

    override fun onReceive(context: Context?, intent: Intent ) {
        super.onReceive(context, intent)
        try {
            // After super has dispatched the standard widget actions, every intent, including the
            // minute alarm, redraws all instances. A null context throws here and is only printed.
            val widgetComponent = ComponentName(context!!.packageName, this.javaClass.getName())
            val appWidgetManager = AppWidgetManager.getInstance(context)
            this.onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(widgetComponent))
        } catch ( e: Exception ) {
            e.printStackTrace()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager:AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The locale is applied only when this instance first loads prefs, so later language
        // changes reach it only through a new instance.
        if( prefs == null ) {
            prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            LocaleHelper.applyLanguage(context, prefs as SharedPreferences)
        }
        // Date.date is the day of the month, so only the day numbers are compared. The calculator
        // is rebuilt together with today.
        if( today == null || today!!.lastLocation.date != Date().date ) { // Recalculate when nothing is cached or the day has changed
            calculator = PrayerTimes(context)
            today = (calculator as PrayerTimes).today
        }

        // Every instance shares the same calculator and preferences. Each one reads its own
        // settings through the id inside updateWidget.
        appWidgetIds.forEach( fun(id: Int) { updateWidget(id, calculator as PrayerTimes, context, appWidgetManager, prefs as SharedPreferences) } )
    }

    companion object {
        var updateAction = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEPIE"
    }
}
