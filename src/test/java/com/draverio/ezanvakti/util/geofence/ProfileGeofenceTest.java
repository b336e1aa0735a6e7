package com.draverio.ezanvakti.util.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.SeekBar;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;
import com.draverio.ezanvakti.servisler.EzanProfileService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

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

    private backend.BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean prayerAlarmSet() {
        for (ScheduledAlarm a : Shadows.shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(Shadows.shadowOf(a.operation).getSavedIntent().getAction())) return true;
        return false;
    }

    /** The broadcast Play services sends to the profile receiver, in the form GeofencingEvent.fromIntent reads. */
    private static Intent transition(int type, String requestId) {
        Geofence fence = new Geofence.Builder().setRequestId(requestId).setCircularRegion(41.0151, 28.9795, 500)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(type).build();
        Parcel parcel = Parcel.obtain();
        ((android.os.Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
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

        ProfilEkleActivity add = Robolectric.buildActivity(ProfilEkleActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.ad_edit)).setText("Work");
        add.findViewById(R.id.kaydet_button).performClick(); // no point chosen yet
        assertEquals("Please select one location", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getSharedPreferences("AYARLAR", 0).getInt("sonprofilid", 0));
        add.onMapClick(new LatLng(41.0151, 28.9795)); // the map's tap (the map itself never loads here)
        ((SeekBar) add.findViewById(R.id.seekbar_radius)).setProgress(400);
        add.findViewById(R.id.kaydet_button).performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = app.getSharedPreferences("AYARLAR", 0);
        assertEquals(1, prefs.getInt("sonprofilid", 0));
        assertEquals("Work", prefs.getString("profile1name", ""));
        assertEquals(41.0151, prefs.getFloat("profile1lat", 0), 1e-4);
        assertEquals(28.9795, prefs.getFloat("profile1lon", 0), 1e-4);
        assertEquals(500, prefs.getInt("profile1radius", 0));
        assertTrue(add.isFinishing());
        Intent detail = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(ProfilDetayAyarActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("profileid", 0));
        assertEquals(EzanProfileService.class.getName(), app.getSystemService(JobScheduler.class).getPendingJob(561).getService().getClassName());

        // a geofence transition reaches the transitions job, which re-arms the prayer alarms
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (ScheduledAlarm a : Shadows.shadowOf(alarms).getScheduledAlarms()) alarms.cancel(a.operation);
        assertTrue(!prayerAlarmSet());
        Intent enter = transition(Geofence.GEOFENCE_TRANSITION_ENTER, "1");
        new ProfileGeofenceReceiver().onReceive(app, enter);
        assertEquals(ProfileGeofenceTransitionsIntentService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(574).getService().getClassName());
        Robolectric.buildService(ProfileGeofenceTransitionsIntentService.class).create().get().onHandleWork(enter);
        assertTrue(prayerAlarmSet());
    }
}
