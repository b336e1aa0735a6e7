package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import com.draverio.ezanvakti.servisler.BootupReceiverIntentService;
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
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean prayerAlarmSet() {
        for (ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(shadowOf(a.operation).getSavedIntent().getAction())) return true;
        }
        return false;
    }

    @Test
    public void bootHandsOverToTheBootJobWhichRearmsTheAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(570);
        assertEquals(BootupReceiverIntentService.class.getName(), job.getService().getClassName());
        assertFalse(prayerAlarmSet());

        Robolectric.buildService(BootupReceiverIntentService.class).create().get().onHandleWork(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(prayerAlarmSet());
    }

    @Test
    public void timeChangeRearmsTheAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(prayerAlarmSet());
    }
}
