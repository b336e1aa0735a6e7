/*
 * Home-screen widget that shows the next prayer and the time left until it. Larger sizes also show
 * six daily times, and the largest adds Gregorian and Hijri dates and the location. onEnabled
 * starts an inexact once-a-minute alarm that broadcasts ACTION_UPDATE back to this class.
 * onReceive turns every broadcast into onUpdate for all instances, which caches settings and
 * today's times in fields and calls PencereGuncelle for each id. onAppWidgetOptionsChanged stores
 * each instance's size in AYARLAR. PencereGuncelle reads that size back to pick one of four
 * layouts.
 */
package com.draverio.ezanvakti

import app.landebex.DateUtils
import app.landebex.PrayerTimes
import app.landebex.UpdateTimes
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar
import app.jvm.internal.LocaleHelper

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

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class updateyeniwidgetorta : AppWidgetProvider() {

    companion object {
        const val ACTION_UPDATE = "com.example.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATEYWO"

        // Converts a widget size in dp to the number of cells it spans
        @JvmStatic
        fun Cellbul(gelenpix: Int): Int {
            // Cell n fits when gelenpix exceeds 70n - 30; the loop stops at the first n that does
            // not fit and steps back. Example: 320 passes 110, 180 and 250, stops at 5 and returns
            // 4; 145 returns 2; anything up to 110 returns 1.
            var cell = 2
            while (cell * 70 - 30 < gelenpix) {
                cell++
            }
            cell--
            return cell
        }
    }

    /**
     * Cached by onUpdate and onAppWidgetOptionsChanged; PencereGuncelle reads _vakit, which must
     * be set whenever a non-null manager is passed.
     */
    var prefs: SharedPreferences? = null
    var mgr: PrayerTimes? = null
    var _vakit: UpdateTimes? = null
    val formatter = DateUtils()


    /**
     * Called right before gceknsbul, so after RemoteViews applies both in order only one cell
     * keeps the highlight.
     */
    fun gceknscelleritemizle(updateViews: RemoteViews) {
        try {
            updateViews.setInt(R.id.Zid, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            updateViews.setInt(R.id.SabId, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            updateViews.setInt(R.id.GunId, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            updateViews.setInt(R.id.OglId, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            updateViews.setInt(R.id.IkiId, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
            updateViews.setInt(R.id.AksId, "setBackgroundColor", android.graphics.Color.TRANSPARENT)
        } catch (e: Exception) {
        }

    }

    /**
     * nextPrayerIndex 1 to 6 maps to a heading string; any other index gives an empty heading.
     */
    fun geturlesnetadi(context: Context, id: Int): String {
        var celladet = ""
        try {
            when (id) {
                1 -> celladet = context.getString(R.string.sabahvakti)
                2 -> celladet = context.getString(R.string.zamanvakti)
                3 -> celladet = context.getString(R.string.oglevakti)
                4 -> celladet = context.getString(R.string.ikindivakti)
                5 -> celladet = context.getString(R.string.aksamvakti)
                6 -> celladet = context.getString(R.string.yatsivakti)
            }
        } catch (e: Exception) {
        }

        return celladet
    }

    /**
     * Index 1 marks AksId, 2 Zid, 3 SabId, 4 GunId, 5 OglId, 6 IkiId; other values return early,
     * leaving every cell transparent.
     */
    fun gceknsbul(cell: Int, updateViews: RemoteViews) {
        val sid: Int
        when (cell) {
            1 -> sid = R.id.AksId
            2 -> sid = R.id.Zid
            3 -> sid = R.id.SabId
            4 -> sid = R.id.GunId
            5 -> sid = R.id.OglId
            6 -> sid = R.id.IkiId
            else -> return
        }
        try {
            updateViews.setInt(sid, "setBackgroundResource", R.drawable.cellsecici)
        } catch (e: Exception) {
        }

    }

    /**
     * Renders one instance; without a manager it builds one and resets _vakit. Any exception, such
     * as reaching a null _vakit on a larger layout, is logged and leaves the widget unchanged.
     */
    fun PencereGuncelle(appWidgetId: Int, gelenmgr: PrayerTimes?, context: Context, appWidgetManager: AppWidgetManager, gelenprefs: SharedPreferences?) {
        var mgr = gelenmgr
        try {
            val settings = gelenprefs ?: context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
            val is24 = settings.getBoolean("is24", true)
            if (mgr == null) {
                mgr = PrayerTimes(context)
                _vakit = mgr.today
            }
            // Before any resize the defaults 320 and 145 give 4 by 2 cells.
            val w = settings.getInt("yeniwidgetw" + appWidgetId, 320)
            val h = settings.getInt("yeniwidgeth" + appWidgetId, 145)
            var wcell = Cellbul(w)
            var hcell = Cellbul(h)
            val i = Intent(context, HolderActivity::class.java)
            var suankiflag = PendingIntent.FLAG_CANCEL_CURRENT
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                suankiflag = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE

            // Using the widget id as request code gives each instance its own PendingIntent, so
            // FLAG_CANCEL_CURRENT on one leaves the others intact.
            val pending = PendingIntent.getActivity(context, appWidgetId, i, suankiflag)
            val updateViews: RemoteViews
            // At least 4 by 4 cells gives widget8 with dates and location (devir 4); 4 wide and 2
            // high gives widget6 with the six times (devir 2); at least 2 by 2 gives widget4, else
            // widget3, both with only the next prayer and the countdown. The defaults land on
            // widget6.
            var devir = 1
            if (hcell > 3 && wcell > 3) {
                devir = 4
                updateViews = RemoteViews(context.packageName, R.layout.widget8)
            } else if (hcell > 1 && wcell > 3) {
                devir = 2
                updateViews = RemoteViews(context.packageName, R.layout.widget6)
            } else if (!(wcell < 2 || hcell < 2)) {
                updateViews = RemoteViews(context.packageName, R.layout.widget4)
            } else {
                updateViews = RemoteViews(context.packageName, R.layout.widget3)

            }
            updateViews.setOnClickPendingIntent(R.id.wmain, pending)
            val c = Calendar.getInstance()
            updateViews.setTextViewText(R.id.tvsiradakivakit, geturlesnetadi(context, mgr!!.nextPrayer.nextPrayerIndex))
            if (devir > 2) {
                // Kurdish month names come from decembermonths instead of the locale.
                val mainY = DateFormatSymbols(context.resources.configuration.locale)
                if (context.resources.configuration.locale.language == "ku") {
                    mainY.months = context.resources.getStringArray(R.array.decembermonths)
                }
                val curTime = c.time
                val hicri = com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(c, settings.getInt("hicriduzeltmeint", 0), context)

                val tvh = DateUtils.formatDay(curTime).toString() + " " + SimpleDateFormat("MMMM", mainY).format(c.time) + " " + SimpleDateFormat("yyyy").format(c.time)
                updateViews.setTextViewText(R.id.tvmetin, tvh)

                // hicri.month is used minus 1, so 1 to 12 index the twelve hijrimonth entries.
                val hicritarih = hicri.day.toString() + " " + context.resources.getStringArray(R.array.hijrimonth)[hicri.month - 1] + " " + hicri.year.toString()
                updateViews.setTextViewText(R.id.tvhijritarih, hicritarih)
                var kentbilgi = mgr.city.name
                // With cityIndex 0 the stored locationName replaces the city name, or
                // latitude,longitude when that name is empty.
                if (mgr.cityIndex==0){
                    kentbilgi= if (mgr.locationName==""){"${mgr.city.latitude},${mgr.city.longitude}"}else{mgr.locationName}

                }

                updateViews.setTextViewText(R.id.tkbilgi,kentbilgi)
            }
            if (devir > 1) {
                updateViews.setTextViewText(R.id.tssabah, DateUtils.formatTime(_vakit!!.lastLocation, is24))
                updateViews.setTextViewText(R.id.tsogle, DateUtils.formatTime(_vakit!!.lastMethod, is24))
                updateViews.setTextViewText(R.id.tsikindi, DateUtils.formatTime(_vakit!!.lastDistance, is24))
                updateViews.setTextViewText(R.id.tsaksam, DateUtils.formatTime(_vakit!!.lastPrefs, is24))
                updateViews.setTextViewText(R.id.tsyatsi, DateUtils.formatTime(_vakit!!.lastAlarm, is24))
                updateViews.setTextViewText(R.id.tszaman, DateUtils.formatTime(_vakit!!.lastCity, is24))

                updateViews.setTextViewText(R.id.tvsabah, context.getString(R.string.sabah))
                updateViews.setTextViewText(R.id.tvogle, context.getString(R.string.ogle))
                updateViews.setTextViewText(R.id.tvikindi, context.getString(R.string.ikindi))
                updateViews.setTextViewText(R.id.tvaksam, context.getString(R.string.aksam))
                updateViews.setTextViewText(R.id.tvyatsi, context.getString(R.string.yatsi))
                updateViews.setTextViewText(R.id.tvzaman, context.getString(R.string.zaman))
            }

            updateViews.setTextViewText(R.id.tvsiradaki, context.getString(R.string.siradaki))
            val datii = Date()
            val expiringTime = mgr.nextPrayer.nextPrayerDate
            // Integer division truncates to whole minutes before the split: 135 minutes shows
            // 02:15, and 59 seconds left shows 00:00.
            val minutes = ((expiringTime.time - datii.time) / 60000L).toInt()
            val saat = String.format("%02d", minutes / 60)
            val dakika = String.format("%02d", minutes - minutes / 60 * 60)
            val gecen = "$saat:$dakika"

            updateViews.setTextViewText(R.id.tvkalanse, gecen)
            if (devir > 1) {
                gceknscelleritemizle(updateViews)
                gceknsbul(mgr.nextPrayer.nextPrayerIndex, updateViews)
            }

            // An exception before this call leaves the launcher showing the previous content.
            appWidgetManager.updateAppWidget(appWidgetId, updateViews)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores the new minimum size in dp under keys suffixed with the id, then redraws with fresh
     * times. apply() updates the in-memory preferences at once, so PencereGuncelle, reading
     * AYARLAR through the null prefs argument, sees the new size.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        try {
            val manageroption = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = manageroption.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = manageroption.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val ed = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit()
            ed.putInt("yeniwidgeth" + appWidgetId, minHeight)
            ed.putInt("yeniwidgetw" + appWidgetId, minWidth)
            ed.apply()
            val mgr2 = PrayerTimes(context)
            _vakit = mgr2.today
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

            PencereGuncelle(appWidgetId, mgr2, context, appWidgetManager, null)
        } catch (e: Exception) {
        }

    }

    /**
     * The cancel matches only because the PendingIntent is rebuilt as in onEnabled, with request
     * code 337, the same action and the same target class.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last instance is gone: the once-a-minute refresh that onEnabled started stops too.
        val c = context
        (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getBroadcast(c, 337,
            Intent(ACTION_UPDATE).setClass(c, this.javaClass), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_CANCEL_CURRENT))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val intent = Intent(ACTION_UPDATE)
        intent.setClass(context, javaClass)
        var suankiflag = PendingIntent.FLAG_CANCEL_CURRENT
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            suankiflag = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE

        }
        val pendingIntent = PendingIntent.getBroadcast(context, 337, intent, suankiflag)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // At 10:15:45 the first tick comes about 15 s later. Being inexact, the system may shift
        // ticks, and ELAPSED_REALTIME does not wake a sleeping device.
        val now = System.currentTimeMillis()
        val newd = Date(now)
        // Repeats every minute, starting at the next full minute
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + (60 - newd.seconds) * 1000L, 60000L, pendingIntent)
    }

    /**
     * Runs after AppWidgetProvider's own dispatch for every broadcast, the minute tick included,
     * and redraws every instance.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        try {
            val thisWidget = ComponentName(context.packageName, javaClass.name)
            val widgetManager = AppWidgetManager.getInstance(context)
            val ids = widgetManager.getAppWidgetIds(thisWidget)
            onUpdate(context, widgetManager, ids)
        } catch (e: Exception) {
        }

    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        try {
            if (prefs == null) {
                prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
                LocaleHelper.applyLanguage(context, prefs!!)
            }
            // Compares only the day of month: times cached on the 14th are rebuilt at the first
            // update on the 15th.
            if (_vakit == null || _vakit!!.lastLocation.date != Date().date) {
                mgr = PrayerTimes(context)
                _vakit = mgr!!.today
            }
            for (thisWidgetId in appWidgetIds) {
                PencereGuncelle(thisWidgetId, mgr, context, appWidgetManager, prefs)
            }
        } catch (e: Exception) {
        }

    }
}
