/*
 * Drives the ongoing-notification setting from end to end. A test WorkManager with a synchronous
 * executor holds the unique "widget_service_work" until its constraints are forced met, and the
 * work then starts WidgetService. The service builds notification 0x3e7 on its own executor,
 * showing the city and the six prayer names with their times, and it registers a time-tick
 * receiver. Switching the setting off stops the service, removes the notification and leaves the
 * work finished. The helpers flatten the notification's views into "text|" pieces, so its content
 * can be matched as substrings.
 */
package com.draverio.ezanvakti.servisler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.landebex.DateUtils;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;
import com.draverio.ezanvakti.AlarmSeed;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest {
    /**
     * Kept in a field so that tearDown can stop the backend even when an assertion fails partway
     * through the test.
     */
    private backend.BackendServer server;

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null); // the test WorkManager is bound to this test's application
        server.stop();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|'. Child
     * order is kept, so neighbouring labels come out as "A|B|".
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static String shown(Notification n) {
        StringBuilder out = new StringBuilder();
        // The contentView is inflated against the application with no parent, which gives the view
        // tree that the notification would show.
        texts(n.contentView.apply(RuntimeEnvironment.getApplication(), null), out);
        return out.toString();
    }

    @Test
    public void switchingTheOngoingNotificationOnInSettingsPostsItThroughTheWorkerAndOffRemovesIt() throws Exception {
        server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Starting from false makes the first click below turn the setting on.
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("isongoing", false).commit();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.showFragment(a.getFragment(3), 3, 0);
        ShadowLooper.idleMainLooper();

        // Draining the started-service queue leaves the next entry to be the service started by
        // the worker.
        while (shadowOf(app).getNextStartedService() != null) { } // what the start itself started
        a.findViewById(R.id.ongoing_text).performClick(); // on: the widget worker is queued until the battery is not low
        // Exactly one entry must exist under the unique name. Its constraints are released by id
        // through the test driver, and the service start it makes is then read from the shadow
        // application.
        java.util.List<androidx.work.WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_service_work").get();
        assertEquals(1, work.size());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.get(0).getId());
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the worker sent, so any extras in it reach
        // onStartCommand.
        ServiceController<WidgetService> c = Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the first refresh comes 15 ms after the start
        // Submitting an empty task and waiting for it serves as a barrier behind the refresh
        // already queued on the service's executor.
        c.get().getExecutor().submit(() -> { }).get(); // and is built on the service's own thread
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(nm).getNotification(0x3e7);
        assertTrue(shown(n), shown(n).contains("Istanbul"));
        // The six Date fields of today are read in this order and each is formatted with
        // formatTime(d, true). Joined with '|', they give a row that must follow the label row
        // directly in the notification text.
        UpdateTimes t = new PrayerTimes(app).today; // the six times under their names, in the day's order
        String row = "";
        for (java.util.Date d : new java.util.Date[] {t.lastLocation, t.lastCity, t.lastMethod, t.lastDistance, t.lastPrefs, t.lastAlarm})
            row += DateUtils.formatTime(d, true) + "|";
        assertTrue(shown(n), shown(n).contains("|Imsak|Sunrise|Dhuhr|Asr|Maghrib|Isha|" + row));

        // Looks for a registered receiver that both filters ACTION_TIME_TICK and is a
        // WidgetService.TimeTickReceiver.
        boolean ticks = false; // then it refreshes each minute
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            ticks |= w.getIntentFilter().hasAction(Intent.ACTION_TIME_TICK) && w.getBroadcastReceiver() instanceof WidgetService.TimeTickReceiver;
        }
        assertTrue(ticks);

        a.findViewById(R.id.ongoing_text).performClick(); // off
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSharedPreferences("AYARLAR", 0).getBoolean("isongoing", true));
        // Switching the setting off must make the service stop itself, after the preference has
        // already turned false.
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        c.destroy(); // as the system does with a service that stopped itself
        // The same barrier after destroy lets any work that destroy queued on the executor finish
        // before the notification is checked.
        c.get().getExecutor().submit(() -> { }).get();
        assertNull(shadowOf(nm).getNotification(0x3e7));
        // The unique work must end in a finished state, not merely disappear from the list.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_service_work").get().get(0).getState().isFinished());
    }
}
