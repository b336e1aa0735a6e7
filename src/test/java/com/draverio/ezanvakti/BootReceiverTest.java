/*
 * Drives the app's receivers with system and app broadcasts under Robolectric and checks what each
 * leaves behind. A boot broadcast only schedules a job, and that job's work sets the prayer alarm.
 * A time change sets the alarm at once. A day request is answered with that day's times and Hijri
 * date. An agenda answer is relayed to a local receiver even with no extras. Each test starts from
 * the state AlarmSeed.seed() leaves, and the backend server it returns is stopped after every
 * test.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.landebex.DateUtils;
import app.landebex.PrayerTimes;
import com.draverio.ezanvakti.servisler.BootupReceiverIntentService;
import com.draverio.ezanvakti.util.HicriHesap.HijriCache;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.HicriHesap.HijriEntry;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private Application app;
    /**
     * Kept only so tearDown can stop the server that AlarmSeed.seed() returned for this test.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every broadcast below meets freshly seeded state rather than
        // what an earlier test left.
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True as soon as any alarm in the shadow AlarmManager has a PendingIntent whose saved intent
     * carries the NOTIFICATION_ALERT action. Alarms with other actions are ignored, and an empty
     * alarm list gives false.
     */
    private boolean prayerAlarmSet() {
        for (ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(shadowOf(a.operation).getSavedIntent().getAction())) return true;
        }
        return false;
    }

    @Test
    public void bootHandsOverToTheBootJobWhichRearmsTheAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery; idling the main looper is what runs the receivers
        // before the asserts.
        ShadowLooper.idleMainLooper();
        // Job id 570 is the one the boot receiver is expected to schedule. If no job is pending,
        // getPendingJob gives null and the next line fails the test with a NullPointerException.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(570);
        assertEquals(BootupReceiverIntentService.class.getName(), job.getService().getClassName());
        // Scheduling the job alone sets no alarm, so the alarm below can only come from the job's
        // own work.
        assertFalse(prayerAlarmSet());

        // The test runs the job's work itself, on the test thread, by building the service and
        // calling onHandleWork with the boot intent.
        Robolectric.buildService(BootupReceiverIntentService.class).create().get().onHandleWork(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(prayerAlarmSet());
    }

    @Test
    public void timeChangeRearmsTheAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        // Unlike boot, a time change needs no job: the alarm is already there once the looper has
        // idled.
        assertTrue(prayerAlarmSet());
    }

    @Test
    public void theAgendaAsksForADayAndGetsThatDaysTimesAndHijriDate() {
        Calendar day = Calendar.getInstance();
        // A day 40 days ahead, so the answer cannot simply be today's cached times.
        day.add(Calendar.DAY_OF_MONTH, 40);
        app.sendBroadcast(new Intent("com.draverio.ezanvakti.vakitistegi").putExtra("tarih", day.getTimeInMillis()));
        ShadowLooper.idleMainLooper();
        Intent reply = null;
        // Keeps the last vakitcevap broadcast. If none was sent, reply stays null and the asserts
        // below fail.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("com.draverio.ezanvakti.vakitcevap".equals(i.getAction())) reply = i;
        // The expected value is computed from PrayerTimes for the same Date. The default 0 would
        // only show if the reply lacked the imsak extra.
        assertEquals(new PrayerTimes(app).getPrayerTimes(day.getTime()).lastLocation.getTime(), reply.getLongExtra("imsak", 0));
        HijriCalendar hijri = new HijriCalendar(day, 0, app);
        // getMonth is 1-based while dk_aylar is 0-based, hence the minus one: month 10 reads index
        // 9. The expected string is "day monthName year".
        assertEquals(hijri.getDay() + " " + app.getResources().getStringArray(R.array.dk_aylar)[hijri.getMonth() - 1] + " " + hijri.getYear(), reply.getStringExtra("hicri"));
    }

    @Test
    public void anAgendaAnswerWithoutItemsStillReachesTheFeed() {
        // A one-element array, because the anonymous receiver can write into it but cannot
        // reassign a local variable.
        Intent[] relayed = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { relayed[0] = i; }
        }, new IntentFilter("com.draverio.agenda.answer.internal"));
        app.sendBroadcast(new Intent("com.draverio.agenda.answer")); // an empty agenda sends no extras
        ShadowLooper.idleMainLooper();
        // If nothing was relayed, relayed[0] is null and this line throws. The count defaults to
        // 0, so a relay without the extra also passes.
        assertEquals(0, relayed[0].getIntExtra("count", 0));
    }

    @Test
    public void theAgendaCountsTheHijriDayFromTheMonthTableAcrossASpringForward() {
        // Sets the JVM default zone, so Calendar and the date arithmetic below use Berlin's clock
        // change.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // clocks go forward on 29 March 2026
        ArrayList<HijriEntry> months = new ArrayList<>(); // newest first, as the download stores them
        // Two month starts for 1447: month 10 on 2026-03-20 and month 11 on 2026-04-18.
        for (String[] m : new String[][] {{"2026-04-18", "11"}, {"2026-03-20", "10"}}) {
            HijriEntry e = new HijriEntry();
            e.date = DateUtils.parseIsoDate(m[0]);
            e.month = Integer.parseInt(m[1]);
            e.year = 1447;
            months.add(e);
        }
        // The app should count the day from this stored table rather than from its own
        // calculation.
        HijriCache.saveToFile(months, app);
        Calendar day = Calendar.getInstance();
        // Noon keeps the time far from midnight. set() leaves the seconds and milliseconds of the
        // current instant unchanged.
        day.set(2026, Calendar.APRIL, 1, 12, 0);
        app.sendBroadcast(new Intent("com.draverio.ezanvakti.vakitistegi").putExtra("tarih", day.getTimeInMillis()));
        ShadowLooper.idleMainLooper();
        Intent reply = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("com.draverio.ezanvakti.vakitcevap".equals(i.getAction())) reply = i;
        // 1 April is 12 whole days (one of them 23 hours long) after 1 Shawwal: the 13th
        assertEquals("13 " + app.getResources().getStringArray(R.array.dk_aylar)[9] + " 1447", reply.getStringExtra("hicri"));
    }
}
