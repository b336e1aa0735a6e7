/*
 * Draws a home-screen widget by rendering a MoonTimeView off-screen into a square bitmap and
 * pushing that bitmap through RemoteViews. onEnabled schedules a broadcast of updateAction about
 * once a minute. onReceive turns every broadcast into onUpdate for all instances, and onUpdate
 * calls updateWidget for each id. updateWidget keeps today's and tomorrow's times and the Hijri
 * date text in fields until the day of the month changes. It skips any instance that has no stored
 * style.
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

import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import com.draverio.ezanvakti.util.ui.MoonTimeView

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.jvm.internal.LocaleHelper

class updateMTwidget : AppWidgetProvider() {
    /**
     * Set only together with today in the recalculation branch. The city, location name and next
     * prayer are later read from it.
     */
    var calculator: PrayerTimes? = null

    var today: UpdateTimes? = null
    var tomorrow: UpdateTimes? = null
    var hijriDate: HijriCalendar? = null
    /**
     * Hijri date text of the form "day monthName year", rebuilt only with the rest of the cache.
     */
    var dateText: String? = null

    var prefs: SharedPreferences? = null
    var formatter: DateUtils? = null
    /**
     * Read from hicriduzeltmeint on every update and passed to HijriCalendar, but it changes the
     * text only when the cache is rebuilt.
     */
    var hijriOffset: Int = 0

    fun updateWidget( appWidgetId:Int, context:Context, appWidgetManager: AppWidgetManager) {
        try {
            if( this.prefs == null )
                this.prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            if( formatter == null )
                formatter = DateUtils()

            // Each instance stores its style under mtstyle plus its widget id. The default -1
            // means no style was saved, and such an instance is returned from without any update.
            val style = prefs!!.getInt("mtstyle$appWidgetId", -1)
            if( style < 0 )
                return

            hijriOffset = (prefs as SharedPreferences).getInt("hicriduzeltmeint", 0)
            LocaleHelper.applyLanguage( context, (prefs as SharedPreferences) )
            val calendar = Calendar.getInstance()
            // Date.date is the day of the month, so only the day numbers of lastLocation and now
            // are compared.
            if( today == null || today!!.lastLocation.date != Date().date ) { // Recalculate when nothing is cached or the day has changed
                calculator = PrayerTimes(context)
                today = (calculator as PrayerTimes).today
                // Tomorrow's times are taken 86,400,000 ms (24 hours) after today's lastSync time.
                tomorrow = (calculator as PrayerTimes).getPrayerTimes(Date(( today as UpdateTimes).lastSync.time + 86400000L))
                hijriDate = HijriCalendar( calendar, hijriOffset, context )
                // hijriDate.month is 1-based, so month 9 reads index 8 of arap_ay_isimleri.
                dateText = String.format("%d", hijriDate!!.day) + " " + context.resources.getStringArray(
                    R.array.arap_ay_isimleri
                )[hijriDate!!.month - 1] + " " + String.format("%d", hijriDate!!.year )
            }

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = windowManager.defaultDisplay
            val localDisplayMetrics = DisplayMetrics()
            d.getMetrics( localDisplayMetrics )

            // The widget id is the request code, so each instance holds its own PendingIntent, and
            // FLAG_CANCEL_CURRENT replaces any earlier one.
            val openAppIntent = PendingIntent.getActivity(context, appWidgetId, Intent(context, HolderActivity::class.java),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
            )

            val views = RemoteViews(context.getPackageName(), R.layout.widget_moontime)
            views.setOnClickPendingIntent(R.id.moonwidget, openAppIntent)
            try {
                val city = calculator!!.city
                var cityName: String = city.name
                if( calculator!!.cityIndex == 0 )
                    // Index 0 marks a GPS location. With no location name, the coordinates are
                    // printed with Locale.US so the decimal point stays a dot: 40.1234, 29.5678
                    // gives "40.12,29.57(GPS)".
                    cityName = (if( calculator!!.getLocationName() == "" ) String.format(Locale.US, "%.2f", city.latitude ) + "," + String.format(Locale.US, "%.2f", city.longitude ) else calculator!!.getLocationName()) + "(GPS)"

                val dateSymbols: DateFormatSymbols = DateFormatSymbols( context.resources.configuration.locale )
                // For Kurdish, the month names come from the app's own kurdish_ay_isimleri array
                // instead of the locale symbols.
                if( context.resources.configuration.locale.language == "ku" )
                    dateSymbols.setMonths( context.resources.getStringArray(R.array.kurdish_ay_isimleri) )

                val shortWeek = DateUtils.formatDay(calendar.getTime())
                val shortMont = SimpleDateFormat("MMMM", dateSymbols ).format(calendar.getTime())
                val year = SimpleDateFormat("yyyy").format(calendar.getTime())
                val shortDate = "$shortWeek $shortMont $year"
                val imageHeight: Int = localDisplayMetrics.widthPixels

                // The square's side is the smaller display dimension. A 1080 x 2340 display gives
                // 1080, and the ARGB_8888 bitmap then takes 1080*1080*4 = 4,665,600 bytes.
                val imageWidth: Int = localDisplayMetrics.heightPixels.let {
                    if (imageHeight > it) it else imageHeight
                }
                val widget = MoonTimeView(context)
                widget.isDrawingCacheEnabled = true
                widget.setStyle( style )
                // The view is never attached to a window, so its size is set here by hand before
                // it is invalidated and drawn onto the canvas.
                widget.layout(0, 0, imageWidth, imageWidth)
                widget.setGun(
                    today,
                    tomorrow,
                    calculator!!.getNextPrayer(),
                    cityName,
                    shortDate,
                    dateText)
                widget.invalidate()
                val bitmap = Bitmap.createBitmap(imageWidth, imageWidth, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                widget.draw(canvas)
                views.setImageViewBitmap(R.id.imageView, bitmap)
            }catch ( e: Exception ) {
                // A drawing failure is printed, and the views are still pushed with the click
                // intent but without a new bitmap.
                e.printStackTrace()
            }
            // Any exception before this point, including a missing calculator, ends the update
            // silently.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }catch ( e:Exception ) {}
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateWidget( appWidgetId, context, appWidgetManager )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        val c = context!!
        (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(c, 330,
            Intent(updateAction).setClass(c, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        val intent = Intent( updateAction )
        intent.setClass(context!!, this.javaClass )
        // Request code 330 together with the same action and class must match the PendingIntent
        // built in onDisabled, or cancel would not find this alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, 330, intent,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
        )
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val t = System.currentTimeMillis()
        // Date.seconds is 0..59, so the first alarm is 1,000 to 60,000 ms away. At 15 seconds past
        // the minute it is 45,000 ms, near the next full minute.
        val millis = 1000 * ( 60-Date(t).seconds )
        // ELAPSED_REALTIME does not wake the device, and the inexact 60,000 ms repeat lets the
        // system batch deliveries.
        alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + millis, 60000, pendingIntent)
        formatter = DateUtils()
        prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        if( context == null )
            return
        val widgetComponent = ComponentName(context.packageName, this.javaClass.getName())
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // After super has dispatched the standard widget actions, every intent received here,
        // including the minute alarm, redraws all instances of this provider.
        this.onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(widgetComponent))
    }

    override fun onUpdate(context: Context, appWidgetManager:AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach( fun(id: Int) { updateWidget(id, context, appWidgetManager )})
    }

    companion object {
        var updateAction = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEMT"
    }
}
