/*
 * Keeps the device's prayer alarms in step with the stored prayer times. updateAlarms builds a
 * PrayerTimes, picks the next pre-prayer warning and the next alarm prayer, and passes each to
 * scheduleAlarm, which wraps it in broadcast PendingIntents for AlarmReceiver. setAlarmAt is the
 * only place that registers with AlarmManager. It reads customAlarmTarget and useAlarm, which
 * updateAlarms loads from preferences, so a direct scheduleAlarm call sees whatever the last
 * update loaded, or the field defaults. updateAlarms also sets a Friday silent-mode broadcast, a
 * once-a-day reminder activity plus a ReminderScheduler run, and a GPS update broadcast thirty
 * minutes ahead. Preferences record the last primary alarm time and the day the daily part last
 * ran.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import time.TimeUtil;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;
import com.draverio.ezanvakti.receivers.AlarmReceiver;

import java.util.Calendar;
import java.util.Date;

public final class AlarmScheduler
{

    /**
     * Set true when the UI mode is car or television; updateAlarms never clears it, and while it
     * is true the daily reminder block is skipped.
     */
    public boolean vehicleOrTvMode;
    /**
     * Epoch milliseconds read from preference ozelgunhedef; setAlarmAt drops any alarm earlier
     * than this, and zero lets every future alarm through.
     */
    public long customAlarmTarget = 0;
    /**
     * When true, which is the preference default, setAlarmAt uses setAlarmClock instead of a plain
     * exact or windowed alarm.
     */
    public boolean useAlarm = false;
    /**
     * Copied from the application's lastUpdateMillis; the GPS update is rescheduled only once the
     * current time has passed it.
     */
    public long lastAlarmCheck = 0;

    // sets prayer warning alarm
    public void scheduleAlarm(long time, int vakitNo, String vakitAdi, AlarmManager am, int tip, Context context, boolean istercihedildi, int uyari)
    {

        // A null AlarmManager schedules nothing; otherwise two broadcasts are built: the prayer
        // alert, carrying name, index, time and tip, and a separate warning broadcast with no
        // extras.
        if (am != null) {

            Intent intent = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT");
            intent.setClass(context, AlarmReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vakitAdi", vakitAdi);
            intent.putExtra("vakitSirasi", vakitNo);
            intent.putExtra("saat", time);
            intent.putExtra("tip", tip);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent warningIntent = new Intent("com.draverio.ezanvakti.uyariverildireceiver");
            warningIntent.setClass(context, AlarmReceiver.class);

            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Request code 41100 plus uyari gives each slot its own PendingIntent: uyari 0
                // uses 41100 and uyari 1 uses 41101, so the two alarms set by updateAlarms do not
                // replace each other, while FLAG_UPDATE_CURRENT refreshes the extras of an
                // existing one. Above Android R, FLAG_IMMUTABLE is added.
                pendingIntent = PendingIntent.getBroadcast(context, 41100 + uyari, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }else{
                pendingIntent = PendingIntent.getBroadcast(context, 41100 + uyari, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            PendingIntent pendingIntent2 = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // The warning broadcast always uses request code 41000, so only one such warning
                // exists at a time.
                pendingIntent2 = PendingIntent.getBroadcast(context, 41000, warningIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent2 = PendingIntent.getBroadcast(context, 41000,  warningIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Index 99 is NextPrayer's no-prayer default, so nothing is scheduled for it.
            if (vakitNo != 99) {
                setAlarmAt(am, pendingIntent, time, istercihedildi);
                if (uyari == 0) {
                    // Only the uyari 0 slot gets the early warning, five minutes (300000 ms)
                    // before the alert: an alert at 12:00 warns at 11:55, and setAlarmAt skips the
                    // warning if that moment has already passed.
                    setAlarmAt(am, pendingIntent2, time - 5 * 60 * 1000, istercihedildi);
                }
            }
        }

    }

    public void updateAlarms(Context con, boolean istercihedildi) {

        // A null context does nothing.
        if (con == null)
            return;
        PrayerTimes ptime = new PrayerTimes(con.getApplicationContext());

        SharedPreferences prefs = null;
        // Prefers the application's shared preferences and its lastUpdateMillis. If the
        // application object is not an EzanVaktiApplication, the cast throws, the AYARLAR file is
        // used instead, and lastAlarmCheck stays unchanged.
        try {
            prefs = ((EzanVaktiApplication) (con.getApplicationContext())).prefs;
            lastAlarmCheck = ((EzanVaktiApplication)(con.getApplicationContext())).lastUpdateMillis;
        } catch (Exception e) {
            prefs = con.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        } finally {
            // Also covers the application holding null preferences.
            if (prefs == null)
                prefs = con.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        // Until localizedinit is set, no alarm of any kind is touched.
        if(!prefs.getBoolean("localizedinit", false))
            return;
        Calendar dt = Calendar.getInstance();
        dt.set(Calendar.HOUR, 0);
        dt.set(Calendar.MINUTE, 0);
        dt.set(Calendar.SECOND, 0);
        dt.set(Calendar.MILLISECOND, 0);

        /*
            Checks for car or television UI mode
         */
        final UiModeManager uiModeManager = (UiModeManager) con.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR ||  uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)  {
            vehicleOrTvMode = true; // skips the daily reminder below
        }

        // Loads the fields setAlarmAt reads; this has to happen before any alarm is set below.
        customAlarmTarget = prefs.getLong("ozelgunhedef", 0);
        // kurmagunu holds the time the daily block last ran; its default of 0 is the epoch, so the
        // first run always counts as a new day.
        Date passSet = new Date(prefs.getLong("kurmagunu", 0));
        useAlarm = prefs.getBoolean("isusealarm", true);

        AlarmManager alarmManager = (AlarmManager)  con.getSystemService(Context.ALARM_SERVICE);
        UpdateTimes snow = ptime.today;

        NextPrayer sonrakiVakitDegistir = new NextPrayer();
        // pazarlanan is the same Date object that the chain below changes through
        // getNextPrayerDate().setTime. After the chain it holds the chosen warning time, or the
        // far-future default if no branch matched.
        Date pazarlanan = sonrakiVakitDegistir.getNextPrayerDate();

        Date dateNow = new Date();
        try {
            // Reset to -1; it stays -1 if no candidate matches.
            sonrakiVakitDegistir.nextPrayerIndex = -1;
            // Checks twelve candidates in order, today's six times and then tomorrow's six. It
            // takes the first whose warning moment (the time minus that prayer's warn minutes) is
            // now or later and whose toggle is on. Example: now 12:40, lastMethod 13:00 and 10
            // ogle warn minutes give 12:50, chosen with index 3 if no earlier candidate qualified.
            if (ptime.today.lastLocation.getTime() - (ptime.imsakWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(1)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.today.lastLocation.getTime() - (ptime.imsakWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 1;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.sabah);
            } else if (snow.lastCity.getTime() - (ptime.gunesWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(2)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(snow.lastCity.getTime() - (ptime.gunesWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 2;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.gunes);
            } else if (snow.lastMethod.getTime() - (ptime.ogleWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(3)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(snow.lastMethod.getTime() - (ptime.ogleWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 3;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.ogle);
            } else if (snow.lastDistance.getTime() - (ptime.ikindiWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(4)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(snow.lastDistance.getTime() - (ptime.ikindiWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 4;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.ikindi);
            } else if (snow.lastPrefs.getTime() - (ptime.aksamWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(5)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(snow.lastPrefs.getTime() - (ptime.aksamWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 5;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.aksam);
            } else if (snow.lastAlarm.getTime() - (ptime.yatsiWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(6)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(snow.lastAlarm.getTime() - (ptime.yatsiWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 6;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.yatsi);
            } else if (ptime.tomorrow.lastLocation.getTime() - (ptime.imsakWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(1)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastLocation.getTime() - (ptime.imsakWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 1;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.sabah);
            } else if (ptime.tomorrow.lastCity.getTime() - (ptime.gunesWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(2)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastCity.getTime() - (ptime.gunesWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 2;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.gunes);
            } else if (ptime.tomorrow.lastMethod.getTime() - (ptime.ogleWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(3)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastMethod.getTime() - (ptime.ogleWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 3;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.ogle);
            } else if (ptime.tomorrow.lastDistance.getTime() - (ptime.ikindiWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(4)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastDistance.getTime() - (ptime.ikindiWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 4;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.ikindi);
            } else if (ptime.tomorrow.lastPrefs.getTime() - (ptime.aksamWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(5)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastPrefs.getTime() - (ptime.aksamWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 5;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.aksam);
            } else if (ptime.tomorrow.lastAlarm.getTime() - (ptime.yatsiWarnMinutes * 60000L) - dateNow.getTime() >= 0 && ptime.getWarnToggle(6)) {
                sonrakiVakitDegistir.getNextPrayerDate().setTime(ptime.tomorrow.lastAlarm.getTime() - (ptime.yatsiWarnMinutes * 60000L));
                sonrakiVakitDegistir.nextPrayerIndex = 6;
                sonrakiVakitDegistir.nextPrayerName = ptime.context.getString(R.string.yatsi);
            }

        } catch (Exception e) {
            // An exception, such as a missing time, stops the chain and keeps whatever it had
            // already set.
            e.printStackTrace();
        }

        // The other candidate: the next alarm prayer after now, as computed by PrayerTimes.
        NextPrayer vakitAdi2 = ptime.getNextAlarmPrayer(new Date());

        // kurulansonsaat is the primary alarm time last scheduled; an explicit request
        // (istercihedildi) clears it so the alarms are always set again.
        long lastsaat = prefs.getLong("kurulansonsaat", 0);
        if (istercihedildi) {
            lastsaat = 0;
        }

        Date simdi = vakitAdi2.getNextPrayerDate();

        if(lastsaat!=0)
        if (lastsaat != Math.min(simdi.getTime(), pazarlanan.getTime()) && Math.abs((new Date()).getTime() - lastsaat) > 60000) {
            int hatasayisi = prefs.getInt("hatacounter", 0);
            hatasayisi++;
            prefs.edit().putInt("hatacounter", hatasayisi).apply();
        }

        long now = TimeUtil.now();
        // A stored time already in the past is dropped, so the equality checks below cannot skip
        // scheduling.
        if (now > lastsaat) {
            lastsaat = 0;
        }

        // The earlier candidate takes the primary slot (uyari 0, with the five-minute warning) and
        // is saved as kurulansonsaat; the later one fills slot uyari 1. Nothing is rescheduled
        // when the earlier time equals the still-future stored time. Tip 2 marks the warning
        // candidate and tip 1 the alarm prayer.
        if (pazarlanan.getTime() < simdi.getTime()) {
            if (pazarlanan.getTime() != lastsaat) {
                scheduleAlarm(pazarlanan.getTime(), sonrakiVakitDegistir.getNextPrayerIndex(),
                        sonrakiVakitDegistir.nextPrayerName, alarmManager, 2, con, istercihedildi, 0);
                prefs.edit().putLong("kurulansonsaat", pazarlanan.getTime()).apply();

                if (vakitAdi2.getNextPrayerIndex() != 99)
                    scheduleAlarm(simdi.getTime(), vakitAdi2.getNextPrayerIndex(),
                            vakitAdi2.nextPrayerName, alarmManager, 1, con, istercihedildi, 1);
            }
        }
        else {
            if (simdi.getTime() != lastsaat) {

                scheduleAlarm(simdi.getTime(), vakitAdi2.getNextPrayerIndex(),
                        vakitAdi2.nextPrayerName, alarmManager, 1, con, istercihedildi, 0);
                prefs.edit().putLong("kurulansonsaat", simdi.getTime()).apply();

                if (sonrakiVakitDegistir.getNextPrayerIndex() != 99)
                    scheduleAlarm(pazarlanan.getTime(), sonrakiVakitDegistir.getNextPrayerIndex(),
                            sonrakiVakitDegistir.nextPrayerName, alarmManager, 2, con, istercihedildi, 1);
                else {
                    // With no warning candidate, the second slot takes the alarm prayer found by
                    // searching from 100 ms after simdi, just past the primary alarm.
                    vakitAdi2 = ptime.getNextAlarmPrayer(new Date(simdi.getTime() + 100));
                    if (vakitAdi2.getNextPrayerIndex() != 99)
                        scheduleAlarm(vakitAdi2.getNextPrayerDate().getTime(), vakitAdi2.getNextPrayerIndex(),
                                vakitAdi2.nextPrayerName, alarmManager, 1, con, istercihedildi, 1);
                }
            }
        }

        /*
            Sets the Friday silent-mode alarm if enabled
         */
        Date currentDate = new Date();
        // Date.getDay returns 5 for Friday. The broadcast is set fridayBefore minutes before the
        // lastMethod time, and only while that moment is still ahead: 13:10 with 20 minutes gives
        // 12:50.
        if (ptime.fridayTracking && snow.lastMethod.getDay() == 5 && currentDate.getTime() < snow.lastMethod.getTime() - ptime.fridayBefore * 60000L) {

            Calendar pend = Calendar.getInstance();

            Date cumagunu = new Date();
            cumagunu.setTime(snow.lastMethod.getTime() - ptime.fridayBefore * 60000L);
            pend.setTime(cumagunu);
            Intent fridayIntent = new Intent("com.draverio.ezanvakti.Cuma_Ayar");
            fridayIntent.setClass(con, AlarmReceiver.class);
            fridayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fridayIntent.putExtra("action", "SESSIZ");
            fridayIntent.putExtra("tip", 4);

            PendingIntent fridayPendingIntent = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                fridayPendingIntent = PendingIntent.getBroadcast(con, 2226, fridayIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                fridayPendingIntent = PendingIntent.getBroadcast(con, 2226, fridayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Request code 2226 keeps this apart from the prayer alarms; istercihedildi is passed
            // as false, so useAlarm alone decides the alarm type.
            setAlarmAt(alarmManager, fridayPendingIntent, pend.getTimeInMillis(), false);
        }

        /*
             Sets the daily reminder once per new day
         */
        if ((new Date().getDate() != passSet.getDate() || new Date().getMonth() != passSet.getMonth() || new Date().getYear() != passSet.getYear()) && !vehicleOrTvMode) {
            SharedPreferences prefs2 = con.getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
            boolean uyari = prefs2.getBoolean("uyari", true);
            // The reminder hour and minute default to 23:00.
            int uyarisaat = prefs2.getInt("uyarisaati", 23);
            int uyaridakika = prefs2.getInt("uyaridk", 0);

            if (uyari) {
                Date timeValue = new Date();
                timeValue.setHours(uyarisaat);
                timeValue.setMinutes(uyaridakika);
                timeValue.setSeconds(0);
                // A time already past today moves 24 hours ahead: at 23:30 with 23:00 set, it
                // fires tomorrow at 23:00.
                if(timeValue.getTime() < TimeUtil.now())
                    timeValue.setTime(timeValue.getTime() + 24*60*60*1000);
                //sets alarm for screen
                Calendar pend = Calendar.getInstance();
                pend.setTime(timeValue);
                // Opens AmelUyariActivity directly rather than sending a broadcast, under request
                // code 98765.
                Intent intent3 = new Intent(con, AmelUyariActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("olay", "alarm");

                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    pendingIntent = PendingIntent.getActivity(con, 98765, intent3, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(con, 98765, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                setAlarmAt(alarmManager, pendingIntent, pend.getTimeInMillis(), false);
            }
            (new ReminderScheduler(con)).scheduleAll();
            prefs.edit().putLong("kurmagunu", (new Date()).getTime()).apply();

        }

        // Schedules a GPS update in 30 minutes if needed
        Intent intent = new Intent("com.draverio.ezanvakti.GPS_UPDATE");
        intent.setClass(con, AlarmReceiver.class);

        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getBroadcast(con, 30, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(con, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (alarmManager != null) {
            // Runs only with cityIndex 0 and once lastAlarmCheck has passed. Storing the new time
            // in lastUpdateMillis makes calls in the next 30 minutes leave the pending update
            // alone instead of pushing it back; if the application cast fails, that record is
            // skipped.
            if(ptime.cityIndex == 0 && TimeUtil.now() >  lastAlarmCheck) {
                Calendar pend = Calendar.getInstance();
                pend.add(Calendar.MINUTE, 30);
                setAlarmAt(alarmManager, pendingIntent, pend.getTimeInMillis(), false);
                try{
                    ((EzanVaktiApplication)(con.getApplicationContext())).lastUpdateMillis = pend.getTimeInMillis();
                } catch (Exception e){

                }
            }
        }

    }

    public void setAlarmAt(AlarmManager alarmManager, PendingIntent pendingIntent, final long alarmTime, boolean istercihedildi) {
        // Cancels first, so a past or too-early time still clears any earlier alarm for the same
        // PendingIntent.
        alarmManager.cancel(pendingIntent);
        // Past times, and times before customAlarmTarget, are not scheduled.
        if (alarmTime < (new Date()).getTime())
            return;
        if (alarmTime < customAlarmTarget)
            return;

        // When useAlarm is set or the caller makes an explicit request, setAlarmClock is used,
        // which is exact; the same PendingIntent also serves as the alarm's show intent.
        if(useAlarm || istercihedildi) {

            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(alarmTime, pendingIntent);
            alarmManager.setAlarmClock(info, pendingIntent);

        }else{
            // From Android S, exact alarms need permission; without it, the alarm may fire
            // anywhere in a 15-minute window starting at alarmTime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            alarmTime,
                            pendingIntent
                    );
                }else{
                    alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            alarmTime,
                            15 * 60 * 1000, // window length in ms
                            pendingIntent
                    );
                }
            } else {
                // Before S, the exact idle-allowed alarm is set without any permission check.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        }
    }


}
