/*
 * Tests the pray-on-time reminder from start to end. The switch in its settings screen turns it
 * on, and an adhan alarm then schedules job 8. Each run of the job posts notification 998 with the
 * time left to Dhuhr and schedules the job again. A close broadcast removes the notification and
 * stops any further runs. A second test, on a small phone configuration, checks that the help
 * control fits beside the switch and that a tap on it opens a dialog with the explanation.
 */
package com.draverio.ezanvakti.servisler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;
import com.draverio.ezanvakti.AlarmSeed;
import com.draverio.ezanvakti.DeviceSeed;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.VaktindeKilActivity;
import com.draverio.ezanvakti.receivers.AlarmReceiver;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VaktindeKilJobTest {

    @Test
    public void prayOnTimeRemindsAfterTheAdhanUntilMarkedPrayed() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        AlarmSeed.clockAt(9); // a morning: the noon prayer is hours away
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);

        VaktindeKilActivity settings = Robolectric.buildActivity(VaktindeKilActivity.class).setup().get();
        settings.findViewById(R.id.sw0).performClick();
        assertTrue(app.getSharedPreferences("AYARLAR", 0).getBoolean("isvaktinde", false));

        // The alarm intent carries prayer order 3, type 1 and the current time as extras, the same
        // shape the receiver gets from a real adhan alarm.
        Intent adhan = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT").setClass(app, AlarmReceiver.class)
                .putExtra("vakitAdi", "x").putExtra("vakitSirasi", 3).putExtra("tip", 1).putExtra("saat", new Date().getTime());
        new AlarmReceiver().onReceive(app, adhan);
        assertEquals(20 * 60000L, jobs.getPendingJob(8).getMinLatencyMillis()); // first reminder 2 x 10 minutes later

        // The pending reminder is cancelled so that the job can be run by hand below, and so that
        // its own rescheduling shows up as a fresh pending job 8.
        jobs.cancel(8);
        // Minutes to the next prayer are taken just before the job runs. The job reads the clock a
        // moment later and a minute may turn over in between, so the check below accepts this
        // count or one less.
        long left = (new app.landebex.PrayerTimes(app).getNextPrayer().getNextPrayerDate().getTime() - System.currentTimeMillis()) / 60000;
        Robolectric.buildService(VaktindeKilJob.class).create().get().onStartJob(null);
        String text = String.valueOf(shadowOf(nm).getNotification(998).extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        // The text is split into whole hours and the rest, for example 175 minutes gives "2 hours
        // 55 minutes left to Dhuhr", and 174 gives "2 hours 54 minutes left to Dhuhr".
        java.util.function.LongFunction<String> until = m -> m / 60 + " hours " + m % 60 + " minutes left to Dhuhr";
        assertTrue(text, text.equals(until.apply(left)) || text.equals(until.apply(left - 1)));
        assertNotNull(jobs.getPendingJob(8)); // and again until prayed

        // After the close broadcast the notification must be gone. A further run of the job by
        // hand must neither post it again nor schedule job 8, so the job reads the state that the
        // broadcast left.
        new AlarmReceiver().onReceive(app, new Intent("com.draverio.ezanvakti.close_vaktindekil_job"));
        assertNull(shadowOf(nm).getNotification(998));
        jobs.cancel(8);
        Robolectric.buildService(VaktindeKilJob.class).create().get().onStartJob(null);
        assertNull(shadowOf(nm).getNotification(998));
        assertNull(jobs.getPendingJob(8));
        server.stop();
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void helpBesideTheSwitchShowsItsExplanationAtAFingersTap() throws Exception {
        VaktindeKilActivity settings = (VaktindeKilActivity) MenuScreens.open(MenuScreens.home(), 30); // the home menu's Pray on time
        TextView toggle = settings.findViewById(R.id.sw0), help = settings.findViewById(R.id.info_text);
        Rect shown = new Rect(), beside = new Rect();
        // Visible rects check that the help control lies whole on screen and that the switch ends
        // at or before the help's left edge. The switch label must also sit on one line with no
        // ellipsis, so the help does not squeeze it.
        assertTrue("Help whole on screen", DeviceSeed.whole(help) && help.getGlobalVisibleRect(shown));
        assertTrue("the switch's words beside it", toggle.getGlobalVisibleRect(beside) && beside.right <= shown.left
                && toggle.getLayout().getLineCount() == 1 && toggle.getLayout().getEllipsisCount(0) == 0);

        DeviceSeed.tap(help);
        // The latest dialog's message view must hold exactly the vaktinde_aciklama string.
        assertEquals(settings.getString(R.string.vaktinde_aciklama),
                String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        // The backend stopped here is the one that MenuScreens started, since this test seeds none
        // of its own.
        MenuScreens.server.stop();
    }
}
