package com.draverio.ezanvakti.util.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.DeviceSeed;
import com.draverio.ezanvakti.SocialSeed;
import com.draverio.ezanvakti.servisler.EzanProfileService;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileGeofenceTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own backend.
     */
    private backend.BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        DeviceSeed.installPlayServices();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scans every scheduled alarm and returns true only if one's PendingIntent carries the
     * NOTIFICATION_ALERT action; alarms with other actions do not count.
     */
    private boolean prayerAlarmSet() {
        for (ScheduledAlarm a : Shadows.shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(Shadows.shadowOf(a.operation).getSavedIntent().getAction())) return true;
        return false;
    }

    /** The transition Play services last sent to the profile receiver. */
    private Intent lastTransition() {
        // Broadcasts are walked in send order, so the intent kept is the latest one with the
        // transition extra; the result is null if none has been sent yet.
        Intent last = null;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents())
            if (i.hasExtra("com.google.android.location.intent.extra.transition")) last = i;
        return last;
    }

    @Test
    public void aProfileAddedFromTheSettingsIsStoredAndItsTransitionsRearmTheAlarms() {
        HolderActivity home = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        home.showFragment(home.getFragment(3), 3, 0);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.add_geofence).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ProfilEkleActivity.class.getName(), next.getComponent().getClassName());

        ProfilEkleActivity add = Robolectric.buildActivity(ProfilEkleActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper(); // the map is ready
        ((EditText) add.findViewById(R.id.ad_edit)).setText("Work");
        add.findViewById(R.id.kaydet_button).performClick(); // no point chosen yet
        assertEquals("Please select one location", ShadowToast.getTextOfLatestToast());
        // The first save had a name but no point, so it must store nothing and the profile counter
        // stays at 0.
        assertEquals(0, app.getSharedPreferences("AYARLAR", 0).getInt("sonprofilid", 0));
        DeviceSeed.fix(add, 41.0082, 28.9784); // the map comes to the device
        LatLng work = new LatLng(41.0123, 28.9784); // 450 m north: a tap there
        // The tap point comes from the map's own projection of the work LatLng, so the saved point
        // maps back to it; the checks below allow 1e-4 degrees, about 11 m.
        DeviceSeed.tap(add.getFragmentManager().findFragmentById(R.id.map).getView(), add.map.getProjection().toScreenLocation(work));
        add.findViewById(R.id.kaydet_button).performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = app.getSharedPreferences("AYARLAR", 0);
        assertEquals(1, prefs.getInt("sonprofilid", 0));
        assertEquals("Work", prefs.getString("profile1name", ""));
        assertEquals(work.latitude, prefs.getFloat("profile1lat", 0), 1e-4);
        assertEquals(work.longitude, prefs.getFloat("profile1lon", 0), 1e-4);
        // No radius is entered in this test, so 200 is the value the add screen stores without
        // input.
        assertEquals(200, prefs.getInt("profile1radius", 0));
        assertTrue(add.isFinishing());
        Intent detail = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(ProfilDetayAyarActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("profileid", 0));
        // Saving only schedules EzanProfileService as pending job 561; its work is run by hand
        // below.
        assertEquals(EzanProfileService.class.getName(), app.getSystemService(JobScheduler.class).getPendingJob(561).getService().getClassName());

        // the profile job registers its geofence; entering the place switches to the profile and re-arms the alarms
        Robolectric.buildService(EzanProfileService.class).create().get().onHandleWork(new Intent("com.draverio.ezanvakti.profil_listesi_degisti"));
        ShadowLooper.idleMainLooper();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Every scheduled alarm is cancelled first, so a prayer alarm found later can only come
        // from the transition handling.
        for (ScheduledAlarm a : Shadows.shadowOf(alarms).getScheduledAlarms()) alarms.cancel(a.operation);
        assertTrue(!prayerAlarmSet());
        DeviceSeed.fix(add, work.latitude, work.longitude);
        assertEquals(ProfileGeofenceTransitionsIntentService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(574).getService().getClassName());
        Robolectric.buildService(ProfileGeofenceTransitionsIntentService.class).create().get().onHandleWork(lastTransition());
        assertEquals(1, prefs.getInt("profileid", 0));
        assertTrue(prayerAlarmSet());

        DeviceSeed.fix(add, 41.0082, 28.9784); // leaving it switches back
        Robolectric.buildService(ProfileGeofenceTransitionsIntentService.class).create().get().onHandleWork(lastTransition());
        // The default is -1 here, so reading 0 proves that 0 was stored on exit rather than the
        // key being missing.
        assertEquals(0, prefs.getInt("profileid", -1));
    }
}
