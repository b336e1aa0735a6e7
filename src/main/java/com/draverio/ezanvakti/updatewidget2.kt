/*
 * Draws a small widget that shows the next prayer's label and the hours and minutes left until it,
 * over a rounded gradient background. calculateColumns chooses between a short layout and a wider
 * one from the stored width. onEnabled schedules a once-a-minute UPDATE_ACTION broadcast with
 * request code 334, and onReceive routes every broadcast to onUpdate for all ids. onUpdate reloads
 * the times when the day changes and calls updateWidget per id, and onDisabled cancels the alarm.
 * Each widget's colours and size are kept in the "AYARLAR" preferences under keys ending in its
 * id.
 */
package com.draverio.ezanvakti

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
import android.widget.RemoteViews

import java.util.Date

class updatewidget2: AppWidgetProvider() {
    companion object {
        /**
         * Finds the first count c of at least 2 where c * 70 - 30 reaches the width and returns c
         * - 1, so the result is never below 1. Widths 40 and 110 give 1, width 111 gives 2, and
         * width 181 gives 3.
         */
        fun calculateColumns(width: Int): Int {
            // Column count starts from 2
            var columnCount = 2

            // Increase column count as long as it fits into widget width.
            while (columnCount * 70 - 30 < width) columnCount++

            return columnCount - 1
        }

        /**
         * This action and request code 334 are separate from those of the larger widget, so the
         * two alarms never replace or cancel each other.
         */
        const val UPDATE_ACTION = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE2"
    }

    /**
     * Supplies the next-prayer index and time; onUpdate rebuilds it together with dailyTimes when
     * the day changes.
     */
    var prayerTimes: PrayerTimes? = null
    var dailyTimes: UpdateTimes? = null
    var preferences: SharedPreferences? = null


     /**
      * Maps a next-prayer index to its full label string: 1 Qkerahat, 2 alarmsaati, 3 zuhr, 4 asr,
      * 5 magrib, 6 isha. Any other index, or a failing lookup, gives an empty string.
      */
     fun getLabel(c: Context, i: Int):String {

        try {
            return when (i) {
                1 -> {
                    c.getString(R.string.Qkerahat)
                }
                2 -> {
                    c.getString(R.string.alarmsaati)
                }
                3 -> {
                    c.getString(R.string.zuhr)
                }
                4 -> {
                    c.getString(R.string.asr)
                }
                5 -> {
                    c.getString(R.string.magrib)
                }
                6 -> {
                    c.getString(R.string.isha)
                }
                else -> ""
            }
        }
        catch (e:Exception){
            return  ""
        }
    }

    fun updateWidget(i: Int, pt: PrayerTimes?, c: Context, manager: AppWidgetManager, pf: SharedPreferences?) {
        try {
            // The text colour key fills both texts, and the local is named gray here.
            val text = pf!!.getInt("kucukbg$i", Color.parseColor("#00000000"))
            val gray = pf.getInt("kucuktx$i", Color.WHITE)
            // Size in dp, 40 until a resize is stored. With width 40, calculateColumns returns 1
            // and the short layout is chosen.
            val w = pf.getInt("kucukw$i", 40)
            val h = pf.getInt("kucukh$i", 40)
            val col = calculateColumns(w)
            // The widget id is the request code, so each widget has its own tap intent that opens
            // HolderActivity.
            val pintent2: PendingIntent = PendingIntent.getActivity(
                c,
                i,
                Intent(c, HolderActivity::class.java),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
            )
            val packageName = c.packageName
            var remoteViews: RemoteViews? = null
            // A single column selects widget_kucuk_short, and any wider result selects
            // widget_kucuk.
            if (col==1) {
                remoteViews = RemoteViews(packageName, R.layout.widget_kucuk_short)
            }
            else{
                remoteViews = RemoteViews(packageName, R.layout.widget_kucuk)
            }
            remoteViews.setOnClickPendingIntent(R.id.ll_container, pintent2)

            remoteViews.setTextViewText(R.id.namaz_name, getLabel(c, pt!!.nextPrayer.nextPrayerIndex))
            val now = Date()
            // Whole minutes left, truncated, always shown as hours and minutes. For 95 minutes
            // this gives "01:35", and for 45 minutes "00:45"; there is no separate minute-only
            // form.
            val minutesLeft: Int = ((pt.nextPrayer.nextPrayerDate.time - now.time) / (60 * 1000)).toInt()
            val hours: Int = minutesLeft / 60
            val minutes: Int = minutesLeft - hours * 60
            remoteViews.setTextColor(R.id.textView10, gray)
            remoteViews.setTextColor(R.id.namaz_name, gray)
            var bitmap: Bitmap? = null
            try {
                var color1: Int
                var color2: Int
                // Same gradient as the larger widget: color1 is the stored value minus 0.10 and
                // color2 is the stored value plus 0.20, both with the stored alpha.
                val colore = Color.alpha(text)
                val hsv = FloatArray(3)
                Color.colorToHSV(text, hsv)
                hsv[2] = (hsv[2] - 0.10).toFloat()
                color1 = Color.HSVToColor(colore, hsv)
                hsv[2] = (hsv[2] + 0.30).toFloat()
                color2 = Color.HSVToColor(colore, hsv)
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        color1,
                        color2
                    )
                )
                gd.gradientType = GradientDrawable.RADIAL_GRADIENT
                gd.cornerRadii =
                    floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
                // Converts dp to pixels; 40 dp at density 2.0 gives 80 px.
                val widthPixels: Int =
                    Math.round(w * c.resources.displayMetrics.density)
                val heightPixels: Int =
                    Math.round(h * c.resources.displayMetrics.density)
                bitmap = Bitmap.createBitmap(
                    widthPixels,
                    heightPixels,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                gd.setBounds(0, 0, canvas.width, canvas.height)
                gd.draw(canvas)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // If drawing failed, bitmap is still null here.
            remoteViews.setImageViewBitmap(R.id.imageView9, bitmap)

            remoteViews.setTextViewText(
                R.id.textView10,
                String.format("%02d", hours) + ":" + String.format("%02d", minutes)
            )

            manager.updateAppWidget(i, remoteViews)
        }catch (e:Exception){

        }
    }

    /**
     * Stores the reported minimum width and height under this widget's kucukw and kucukh keys,
     * which updateWidget reads from the preferences on its next run.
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
            editor.putInt("kucukh$appWidgetId", h)
            editor.putInt("kucukw$appWidgetId", w)
            editor.apply()
            super.onAppWidgetOptionsChanged(
                context,
                appWidgetManager,
                appWidgetId,
                newOptions
            )

            updateWidget(appWidgetId,prayerTimes, context, appWidgetManager,null)
        }
        catch (e:Exception){

        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(context, 334,
            Intent(UPDATE_ACTION).setClass(context, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    /**
     * Called when the first instance is placed. It starts the repeating broadcast that keeps the
     * countdown current.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val intent = Intent(UPDATE_ACTION)
        intent.setClass(context, this.javaClass)
        val pending = PendingIntent.getBroadcast(
            context, 334,
            intent, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // For example, at 08:30:20 the first alarm is due (60 - 20) * 1000 = 40000 ms from now.
        // The system may shift later runs because the repeat is inexact.
        val c = System.currentTimeMillis()
        val ta = Date(c)
        // First update at the start of the next minute, then once a minute
        am.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (60 - ta.seconds) * 1000L,
            1000L * 60, pending
        )
        prayerTimes = PrayerTimes(context)
    }

    /**
     * After the standard dispatch, every broadcast refreshes all ids of this provider through
     * onUpdate.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        try {
            val thisAppWidget: ComponentName = ComponentName(context.packageName, javaClass.name)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(thisAppWidget)
            onUpdate(context,appWidgetManager,ids)
        }catch (e: Exception){

        }
    }

    /**
     * Reloads the times when needed and then redraws each given id with the shared preferences.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            }
            // Only the day of the month of lastLocation is compared with today's.
            val times = dailyTimes
            // Reload the times when none are loaded yet or the day has changed
            if (times == null || times.lastLocation.date != Date().date) {
                prayerTimes = PrayerTimes(context)
                dailyTimes = prayerTimes!!.today
            }
            for (appWidgetId in appWidgetIds) {
                updateWidget(appWidgetId,prayerTimes,context, appWidgetManager,preferences)
            }
        }
        catch (e: Exception){

        }
    }
}
