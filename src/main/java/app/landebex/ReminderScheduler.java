/*
 * Turns reminder switches and lead times, copied into final fields at construction, into exact
 * alarm-clock alarms that open HatirlatanActivity with an int extra "tipg" set per reminder.
 * scheduleSahurWarning arms one reminder by itself; scheduleAll checks, in order, sahur, teheccut,
 * the Wednesday/Sunday reminder and the Friday reminder. Most reminders subtract a lead time from
 * a Date in today's or tomorrow's PrayerTimes schedule and are armed only if the result is not
 * already past. A new instance is needed to pick up changed settings.
 */
package app.landebex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.draverio.ezanvakti.HatirlatanActivity;

import time.TimeUtil;

import java.util.Calendar;

/**
 * Schedules reminder alarms from the HATIRLATICILAR settings. Each reminder uses request code
 * 2222, 2223, 2224, 2225, 2226 or 2230. The cancel before each setAlarmClock drops the earlier alarm
 * with that code.
 */
public final class ReminderScheduler {
    public final Context context;
    /**
     * Supplies today's and tomorrow's schedules; their lastLocation Date anchors most reminders,
     * and today's lastMethod anchors the Friday one.
     */
    public final PrayerTimes times;
    public final boolean teheccutEnabled;
    public final boolean prayerEnabled;
    public final boolean fridayEnabled;
    public final boolean warningEnabled;
    public final boolean sahurEnabled;
    /**
     * Lead times in minutes: ssure is used by sahur, tsure by teheccut, csure by Friday, and
     * ppsure by the sahur warning and by the non-warning Wednesday/Sunday reminder.
     */
    public final int ssureMinutes;
    public final int tsureMinutes;
    public final int csureMinutes;
    public final int ppsureMinutes;

    /**
     * Every switch defaults to false, so nothing is scheduled until enabled; the lead times
     * default to 90, 120, 60 and 60 minutes.
     */
    public ReminderScheduler(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HATIRLATICILAR", Context.MODE_PRIVATE);
        teheccutEnabled = preferences.getBoolean("isteheccut", false);
        prayerEnabled = preferences.getBoolean("ispp", false);
        fridayEnabled = preferences.getBoolean("iscuma", false);
        warningEnabled = preferences.getBoolean("isuyar", false);
        sahurEnabled = preferences.getBoolean("issahur", false);
        ssureMinutes = preferences.getInt("ssure", 90);
        tsureMinutes = preferences.getInt("tsure", 120);
        csureMinutes = preferences.getInt("csure", 60);
        ppsureMinutes = preferences.getInt("ppsure", 60);
        times = new PrayerTimes(context);
        this.context = context;
    }

    /**
     * Needs both prayerEnabled and sahurEnabled. Worked example with ppsure 60: if today's
     * lastLocation is 05:00 the target is 04:00; called at 03:30 it uses today, and called at
     * 04:10 it moves to tomorrow's lastLocation minus 60 minutes.
     */
    public final void scheduleSahurWarning() {
        if (!prayerEnabled || !sahurEnabled)
            return;

        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        UpdateTimes schedule = this.times.today;
        // ppsureMinutes * 1000 * 60L turns minutes into milliseconds, so 60 gives 3,600,000.
        if (timeInMillis < schedule.lastLocation.getTime() - ppsureMinutes * 1000 * 60L)
            schedule = this.times.today;
        else
            schedule = this.times.tomorrow;
        calendar.setTimeInMillis(schedule.lastLocation.getTime() - ppsureMinutes * 1000 * 60L);
        Context context = this.context;
        Intent intent2 = new Intent(context, HatirlatanActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("tipg", 1);
        // Tomorrow's target is checked as well; an alarm time before now is never armed.
        if (calendar.getTimeInMillis() >= TimeUtil.now()) {
            // FLAG_MUTABLE is added above API level R, where a PendingIntent must declare its
            // mutability; FLAG_UPDATE_CURRENT puts this intent's extras into an existing
            // PendingIntent with the same request code.
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 2225, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager2.cancel(pendingIntent2);
            // setAlarmClock fires at the exact time even in idle modes, and the same PendingIntent
            // serves as the alarm's show intent.
            alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent2), pendingIntent2);
        }
    }

    /**
     * Sahur and teheccut each need only their own switch, unlike scheduleSahurWarning, and each
     * picks today or tomorrow in the same way with its own lead time.
     */
    public final void scheduleAll() {
        Intent intent2;
        AlarmManager alarmManager2;
        PendingIntent pendingIntent2;
        if (sahurEnabled) {
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            UpdateTimes schedule = this.times.today;
            // With ssure 90 and today's lastLocation at 04:30, the target is 03:00 today if now is
            // earlier; otherwise it is tomorrow's lastLocation minus 90 minutes.
            if (timeInMillis < schedule.lastLocation.getTime() - ssureMinutes * 1000 * 60L)
                schedule = this.times.today;
            else
                schedule = this.times.tomorrow;
            calendar.setTimeInMillis(schedule.lastLocation.getTime() - ssureMinutes * 1000 * 60L);
            Context context = this.context;
            intent2 = new Intent(context, HatirlatanActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("tipg", 4);
            if (calendar.getTimeInMillis() < TimeUtil.now())
                return;
            // This uses its own request code, so it does not replace scheduleSahurWarning's alarm
            // (code 2225).
            pendingIntent2 = PendingIntent.getActivity(context, 2226, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager2.cancel(pendingIntent2);
            alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent2), pendingIntent2);
        }

        if (teheccutEnabled) {
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            UpdateTimes schedule = this.times.today;
            // Same choice as above with tsure, default 120 minutes: a lastLocation of 04:30 gives
            // a 02:30 target.
            if (timeInMillis < schedule.lastLocation.getTime() - tsureMinutes * 1000 * 60L)
                schedule = this.times.today;
            else
                schedule = this.times.tomorrow;
            calendar.setTimeInMillis(schedule.lastLocation.getTime() - tsureMinutes * 1000 * 60L);
            Context context = this.context;
            intent2 = new Intent(context, HatirlatanActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("tipg", 0);
            if (calendar.getTimeInMillis() < TimeUtil.now())
                return;
            pendingIntent2 = PendingIntent.getActivity(context, 2222, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager2.cancel(pendingIntent2);
            alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent2), pendingIntent2);
        }

        Calendar calendar = Calendar.getInstance();
        // The weekday comes from the device's current calendar; on any other day neither of the
        // two alarms below is touched.
        if (prayerEnabled && (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)) {
            if (warningEnabled) {
                // 17:30:00 today.
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                calendar.set(Calendar.MINUTE, 30);
                // MILLISECOND is left as it was, so the alarm keeps the current sub-second
                // fraction.
                calendar.set(Calendar.SECOND, 0);
                Context context = this.context;
                intent2 = new Intent(context, HatirlatanActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("tipg", 2);
                // After 17:30 on these days no alarm is armed.
                if (calendar.getTimeInMillis() < TimeUtil.now())
                    return;
                pendingIntent2 = PendingIntent.getActivity(context, 2230, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager2.cancel(pendingIntent2);
                alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent2), pendingIntent2);
            } else {
                // Without the warning option, the reminder is tomorrow's imsak minus ppsure minutes.
                calendar.setTimeInMillis(times.tomorrow.lastLocation.getTime() - ppsureMinutes * 1000 * 60L);
                Context context = this.context;
                intent2 = new Intent(context, HatirlatanActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same tipg 1 as scheduleSahurWarning but request code 2223, so both alarms can be
                // pending at once.
                intent2.putExtra("tipg", 1);
                if (calendar.getTimeInMillis() < TimeUtil.now())
                    return;
                pendingIntent2 = PendingIntent.getActivity(context, 2223, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager2.cancel(pendingIntent2);
                alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), pendingIntent2), pendingIntent2);
            }
        }
        // A fresh Calendar is needed because calendar may have been moved to an alarm time above.
        Calendar calendar2 = Calendar.getInstance();
        // The reminder is set csure minutes before the noon (Friday) prayer, and
        // only while it is still ahead.
        if (fridayEnabled && calendar2.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && calendar2.getTime().getTime() < this.times.today.lastMethod.getTime()) {
            // Example with csure 60 and today's lastMethod at 13:10: the target is 12:10. At 12:30
            // the check above still passes, but the time test below skips the alarm.
            calendar2.setTimeInMillis(times.today.lastMethod.getTime() - csureMinutes * 1000 * 60L);
            Context context = this.context;
            intent2 = new Intent(context, HatirlatanActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("tipg", 3);
            if (calendar2.getTimeInMillis() >= TimeUtil.now()) {
                pendingIntent2 = PendingIntent.getActivity(context, 2224, intent2, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager2.cancel(pendingIntent2);
                alarmManager2.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar2.getTimeInMillis(), pendingIntent2), pendingIntent2);
            }
        }
    }
}
