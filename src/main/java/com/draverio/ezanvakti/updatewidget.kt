/*
 * Draws a home-screen widget that lists six times from the day's UpdateTimes, the location name
 * and a countdown to the next prayer, all over a rounded gradient background. onEnabled schedules
 * a repeating UPDATE_ACTION broadcast. onReceive turns every broadcast into onUpdate for all of
 * this provider's ids, and onUpdate reloads the times when the day changes and then calls
 * updateWidget once per id. updateWidget reads each widget's colours and size from the "AYARLAR"
 * preferences under keys ending in the widget id, and onAppWidgetOptionsChanged writes the size
 * keys when a widget is resized. dailyTimes must be loaded before updateWidget runs, because
 * updateWidget reads its fields directly.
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
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.widget.RemoteViews

import java.util.Date

class updatewidget : AppWidgetProvider() {
    var formatter = DateUtils()
    /**
     * Set by onUpdate and onAppWidgetOptionsChanged before they call updateWidget. updateWidget
     * reads its six fields with !!, so while this is null every update ends in the outer catch.
     */
    var dailyTimes: UpdateTimes? = null
    /**
     * Opened lazily in onUpdate and reused by later calls on the same instance.
     */
    var preferences: SharedPreferences? = null
    /**
     * Supplies the location, the next-prayer index and the next-prayer time. onUpdate replaces it
     * together with dailyTimes when the day changes.
     */
    var prayerTimes2: PrayerTimes? = null
    /**
     * Holds the background image that updateWidget draws for the widget id it is currently
     * building.
     */
    var widgetBitmap: Bitmap? = null
    companion object {
        /**
         * Both onEnabled and onDisabled build their PendingIntent from this action, this class and
         * request code 333, so they produce equal intents and cancel removes the alarm that was
         * scheduled.
         */
        const val UPDATE_ACTION = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE"
    }

    /**
     * Gives the location name and every label and time one colour; updateWidget passes the user's
     * text colour here. Any exception is swallowed, so a failing view leaves the rest of the
     * update running.
     */
    fun setTextColors(views: RemoteViews, gray: Int) {
        try {
            views.setTextColor(R.id.ct, gray)
            views.setTextColor(R.id.sahur_h, gray)
            views.setTextColor(R.id.sahur,gray)
            views.setTextColor(R.id.gunes_h, gray)
            views.setTextColor(R.id.gunes,gray)
            views.setTextColor(R.id.ogle_h, gray)
            views.setTextColor(R.id.ogle,gray)
            views.setTextColor(R.id.kerahat_h, gray)
            views.setTextColor(R.id.kerahat,gray)
            views.setTextColor(R.id.aksam_h, gray)
            views.setTextColor(R.id.aksam,gray)
            views.setTextColor(R.id.yatsi_h, gray)
            views.setTextColor(R.id.yatsi,gray)
        } catch (e: Exception) {

        }
    }

    /**
     * Recolours only the label and time pair of the given index: 1 gunes, 2 sahur, 3 ogle, 4
     * aksam, 5 yatsi, 6 kerahat. Any other index changes nothing. It must run after setTextColors,
     * which would otherwise overwrite the highlight.
     */
    fun setTextColorAt(nextPrayer1: Int, views: RemoteViews, gray: Int) {
        try {
            when(nextPrayer1){
                1->{
                    views.setTextColor(R.id.gunes_h, gray)
                    views.setTextColor(R.id.gunes,gray)
                }
                2->{
                    views.setTextColor(R.id.sahur_h, gray)
                    views.setTextColor(R.id.sahur,gray)
                }
                3->{
                    views.setTextColor(R.id.ogle_h, gray)
                    views.setTextColor(R.id.ogle,gray)
                }
                4->{
                    views.setTextColor(R.id.aksam_h, gray)
                    views.setTextColor(R.id.aksam,gray)
                }
                5->{
                    views.setTextColor(R.id.yatsi_h, gray)
                    views.setTextColor(R.id.yatsi,gray)
                }
                6->{
                    views.setTextColor(R.id.kerahat_h, gray)
                    views.setTextColor(R.id.kerahat,gray)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the complete RemoteViews for widget id i and pushes it with updateAppWidget. Colours
     * and size come from pf, the six times come from the dailyTimes field, and the location and
     * countdown come from pt. An exception anywhere outside the bitmap step drops the whole
     * update, so the widget keeps its previous look.
     */
    fun updateWidget(i: Int, pt: PrayerTimes?, c: Context, manager: AppWidgetManager, pf: SharedPreferences?) {
        try {
            val text = pf!!.getInt("klasikwidgetbg$i", Color.parseColor("#AA000000"))
            val txt:Int = pf.getInt("klasikwidgettx$i", Color.WHITE)
            val gray:Int = pf.getInt("klasikwidgethv$i", c.resources.getColor(R.color.lightb))
            // Size in dp as stored by onAppWidgetOptionsChanged; 110 is used until a resize has
            // been reported.
            val w = pf.getInt("klasikwidgetw$i", 110)
            val h = pf.getInt("klasikwidgeth$i", 110)
            // The widget id is the request code, so each widget gets its own tap intent, and
            // CANCEL_CURRENT replaces the earlier one for that id. Above API R a mutability flag
            // is required, which is why FLAG_MUTABLE is added there.
            val pintent2: PendingIntent = PendingIntent.getActivity(
                c,
                i,
                Intent(c, HolderActivity::class.java),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            )

            val packageName = c.packageName
            val remoteViews = RemoteViews(packageName, R.layout.widget_klasik)
            val use24: Boolean = if (pf != null) {
                pf.getBoolean("is24", true)
            } else {
                true
            }
            // The background bitmap is built anew for each widget id, with its own size and colour.
            widgetBitmap = null
            try {
                // The gradient keeps the stored alpha and shifts only the HSV value. A value of
                // 0.5 gives 0.4 for color1 and 0.6 for color2, because the second step adds 0.30
                // to the already lowered value.
                val colore = Color.alpha(text)
                val hsv = FloatArray(3)
                Color.colorToHSV(text, hsv)
                hsv[2] = (hsv[2] - 0.10).toFloat()
                val color1: Int = Color.HSVToColor(colore, hsv)
                hsv[2] = (hsv[2] + 0.30).toFloat()
                val color2: Int = Color.HSVToColor(colore, hsv)
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        color1,
                        color2
                    )
                )
                gd.gradientType = GradientDrawable.RADIAL_GRADIENT
                gd.cornerRadii =
                    floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)

                // Converts dp to pixels; for example, 110 dp at density 2.0 gives 220 px.
                val widthPixels: Int =
                    Math.round(w * c.resources.displayMetrics.density)
                val heightPixels: Int =
                    Math.round(h * c.resources.displayMetrics.density)
                widgetBitmap = Bitmap.createBitmap(
                    widthPixels,
                    heightPixels,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(widgetBitmap!!)
                gd.setBounds(0, 0, canvas.width, canvas.height)
                gd.draw(canvas)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // If drawing failed, widgetBitmap is still null at this point, not the previous
            // widget's image.
            remoteViews.setImageViewBitmap(R.id.imageView9, widgetBitmap)
            remoteViews.setOnClickPendingIntent(R.id.ll_container, pintent2)
            remoteViews.setTextViewText(
                R.id.sahur,
                DateUtils.formatTime(dailyTimes!!.lastLocation, use24)
            )
            remoteViews.setTextViewText(
                R.id.ogle,
                DateUtils.formatTime(dailyTimes!!.lastCity, use24)
            )
            remoteViews.setTextViewText(
                R.id.aksam,
                DateUtils.formatTime(dailyTimes!!.lastMethod, use24)
            )
            remoteViews.setTextViewText(
                R.id.yatsi,
                DateUtils.formatTime(dailyTimes!!.lastDistance, use24)
            )
            remoteViews.setTextViewText(
                R.id.kerahat,
                DateUtils.formatTime(dailyTimes!!.lastPrefs, use24)
            )
            remoteViews.setTextViewText(
                R.id.gunes,
                DateUtils.formatTime(dailyTimes!!.lastAlarm, use24)
            )
            remoteViews.setTextViewText(R.id.sahur_h, c.getString(R.string.fajr))
            remoteViews.setTextViewText(R.id.ogle_h, c.getString(R.string.zuhr_short))
            remoteViews.setTextViewText(R.id.aksam_h, c.getString(R.string.magrib_short))
            remoteViews.setTextViewText(R.id.yatsi_h, c.getString(R.string.isha_short))
            remoteViews.setTextViewText(R.id.kerahat_h, c.getString(R.string.Qkerahat_short))
            remoteViews.setTextViewText(R.id.gunes_h, c.getString(R.string.alarmsaati_short))

            // For cityIndex 0 the stored locationName is shown, or the coordinates as "lat,lon"
            // when that name is empty. Any other index shows the city name.
            var locationName = pt!!.city.name
            if (pt.cityIndex == 0) {
                locationName = if (pt.locationName == "") {
                    "${pt.city.latitude},${pt.city.longitude}"
                } else {
                    pt.locationName
                }
            }
            // A name of more than 10 characters, such as one of 12 characters, is drawn at 13sp;
            // shorter names use 18sp.
            if (locationName.length > 10) {
                remoteViews.setTextViewTextSize(R.id.ct, TypedValue.COMPLEX_UNIT_SP, 13f)
            } else {
                remoteViews.setTextViewTextSize(R.id.ct, TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            remoteViews.setTextViewText(R.id.ct, locationName)


            val now = Date()
            // Counts whole minutes left, truncated. For 95 minutes, hours is 1 and minutes is 35,
            // shown as "01 : 35". For 45 minutes, hours is 0 and the minute-only form "45  " plus
            // the min string is shown.
            val minutesLeft: Int = ((pt.nextPrayer.nextPrayerDate.time - now.time) / (60 * 1000)).toInt()
            val hours: Int = minutesLeft / 60
            val minutes: Int = minutesLeft - hours * 60

            if (hours > 0) {
                remoteViews.setTextViewText(R.id.nexth, String.format("%02d", hours) + " : " + String.format("%02d", minutes))
            } else {
                remoteViews.setTextViewText(R.id.nexth, String.format("%02d", minutes) + "  " + c.getString(R.string.min))
            }
            remoteViews.setTextColor(R.id.nexth, gray)
            // Order matters here: every text first gets the text colour, and then only the next
            // prayer's pair gets the highlight colour.
            setTextColors(remoteViews,txt)
            setTextColorAt(pt.nextPrayer.nextPrayerIndex, remoteViews,gray)

            manager.updateAppWidget(i, remoteViews)
        }
        catch (e: Exception){

        }

    }

    /**
     * Saves the new minimum width and height in dp under this widget's keys and then redraws it.
     * apply updates the in-memory preferences at once, so updateWidget, given the same sp, already
     * reads the new size. dailyTimes is loaded first because updateWidget reads it.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        try {
            val optn = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val w: Int = optn.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val h: Int = optn.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

            val sp = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt("klasikwidgeth$appWidgetId", h)
            editor.putInt("klasikwidgetw$appWidgetId", w)
            editor.apply()
            super.onAppWidgetOptionsChanged(
                context,
                appWidgetManager,
                appWidgetId,
                newOptions
            )
            val pt = PrayerTimes(context)
            dailyTimes = pt.today
            updateWidget(appWidgetId,pt, context, appWidgetManager,sp)
        }catch (e:Exception){

        }

    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        val c = context
        (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(c, 333,
            Intent(UPDATE_ACTION).setClass(c, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    /**
     * Called when the first instance is placed. It schedules the UPDATE_ACTION broadcast that
     * onReceive turns into onUpdate.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val intent = Intent(UPDATE_ACTION)
        intent.setClass(context, this.javaClass)
        val pending = PendingIntent.getBroadcast(
            context, 333,
            intent, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // For example, at 12:00:45 the first alarm is due (60 - 45) * 1000 = 15000 ms from now.
        // ELAPSED_REALTIME does not wake the device, and the inexact repeat lets the system shift
        // each run.
        val c = System.currentTimeMillis()
        val ta = Date(c)
        // First update at the start of the next minute, then once a minute
        am.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (60 - ta.seconds) * 1000L,
            1000L * 60, pending
        )
        prayerTimes2 = PrayerTimes(context)
    }

    /**
     * super dispatches the standard widget broadcasts. Afterwards every broadcast, including the
     * UPDATE_ACTION alarm, refreshes all ids of this provider through onUpdate.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        try {
            val thisAppWidget: ComponentName = ComponentName(context.packageName, javaClass.name)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(thisAppWidget)
            onUpdate(context, appWidgetManager, ids)
        }catch (e: Exception){

        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            }
            // Date.date is the day of the month, so only that part of lastLocation is compared
            // with today's.
            val times = dailyTimes
            // Reload the times when none are loaded yet or the day has changed
            if (times == null || times.lastLocation.date != Date().date) {
                prayerTimes2 = PrayerTimes(context)
                dailyTimes = prayerTimes2!!.today
            }
            // Each id is drawn with its own stored colours and size but with the same shared
            // times.
            for (appWidgetId in appWidgetIds) {
                updateWidget(appWidgetId,prayerTimes2,context, appWidgetManager,preferences)
            }
        }
        catch (e: Exception){

        }
    }
}
