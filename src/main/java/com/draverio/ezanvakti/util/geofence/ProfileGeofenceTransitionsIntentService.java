/*
 * Tracks the current location profile. Entering a geofence whose request id is a positive number
 * stores that number as profileid, and exiting stores 0. After each job, with or without Play
 * services, it zeroes kurulansonsaat, reschedules alarms through AlarmScheduler and refreshes the
 * widget. On API 26+, when notifonly is on and notifonlyvoice off, it also restores the city's
 * default sounds on a separate thread.
 */
package com.draverio.ezanvakti.util.geofence;

import time.TimeUtil;

import app.landebex.AlarmScheduler;
import app.landebex.AlertSoundPicker;
import app.landebex.PrayerTimes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import java.util.List;

public class ProfileGeofenceTransitionsIntentService extends JobIntentService {

    public boolean playServicesAvailable;

    public static void enqueueWork(Context context, Intent work) {
        try {
            // Job id 574 must stay fixed for this class and apart from the mosque service's 573;
            // enqueue failures are swallowed.
            JobIntentService.enqueueWork(context, ProfileGeofenceTransitionsIntentService.class, 574, work);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onHandleWork(Intent intent) {

        SharedPreferences prefs;
        try {
            prefs = ((EzanVaktiApplication) getApplication()).prefs;
        } catch (Exception ex) {
            prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        if (playServicesAvailable) {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            if (geofencingEvent.hasError()) {
                int errorCode = geofencingEvent.getErrorCode();
                Log.e("ProfileGeofenceTIS", getString(R.string.geofence_unavailable) + " " + errorCode);
            } else {
                int transition = geofencingEvent.getGeofenceTransition();

                List<Geofence> triggered = geofencingEvent.getTriggeringGeofences();

                // Only the first triggering geofence decides the profile.
                Geofence first = triggered.get(0);
                String rid = first.getRequestId();

                if (Geofence.GEOFENCE_TRANSITION_ENTER == transition) {

                    int actprof = 0;
                    try {
                        // A non-numeric id leaves actprof at 0, so no profile is stored.
                        actprof = Integer.parseInt(rid);
                    } catch (Exception ex) {
                    }

                    if (actprof > 0) {

                        TimeUtil.putInt(prefs, "profileid", actprof);
                    }


                } else if (Geofence.GEOFENCE_TRANSITION_EXIT == transition) {
                    if (prefs != null) {
                        TimeUtil.putInt(prefs, "profileid", 0);
                    }
                }


            }
        }

        boolean isvoice = prefs.getBoolean("notifonlyvoice", false);
        boolean isonly = prefs.getBoolean("notifonly", false);

        // Greater than N_MR1 means API 26 or later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (isonly && (!isvoice)) {
                // The thread is not joined, so the sounds may be restored after the alarms below
                // are rescheduled.
                Runnable updateThread = () -> rescheduleNotifications();
                Thread fetchThread = new Thread(updateThread);
                fetchThread.start();
            }
        }
        prefs.edit().putLong("kurulansonsaat", 0).apply();
        AlarmScheduler ap = new AlarmScheduler();
        ap.updateAlarms(getApplicationContext(), false);
        try {
            ((EzanVaktiApplication) getApplication()).widgetUpdater.update();
        } catch (Exception e) {
        }

    }

    private void rescheduleNotifications() {
        PrayerTimes pt = new PrayerTimes(getApplicationContext());
        AlertSoundPicker.restoreDefaultSounds(getApplicationContext(), pt.city.label);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Checked once per service instance; without Play services the transition is skipped, but
        // the reschedule in onHandleWork still runs.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (result == ConnectionResult.SUCCESS) {
            playServicesAvailable = true;
        } else {
            playServicesAvailable = false;
        }


    }
}
