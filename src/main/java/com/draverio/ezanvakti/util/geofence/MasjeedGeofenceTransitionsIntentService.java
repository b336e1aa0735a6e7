/*
 * Handles geofence transitions by request id. On entering an id containing "M", it switches a
 * normal ringer to vibrate. Exiting restores it, while ids containing "Rs" or "Rb" are forwarded
 * to EzanProfileService. Entry records isinmasjeed, masjeedname and masjeedpreviousmode in
 * preferences, which restoreRingerMode applies and clears. It also schedules an exit alarm 45
 * minutes later that returns as the exitmasjeed action. onCreate must set playServicesAvailable
 * first; when it is false all work is skipped.
 */
package com.draverio.ezanvakti.util.geofence;

import com.google.gson.reflect.TypeToken;

import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.servisler.EzanProfileService;
import com.draverio.ezanvakti.util.models.Cami;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MasjeedGeofenceTransitionsIntentService extends JobIntentService {

    public int jid = 878;


    /**
     * Set once in onCreate; when false, onHandleWork does nothing, not even the exitmasjeed
     * restore.
     */
    public boolean playServicesAvailable;

    /**
     * Job id 573 must stay the same for every enqueue of this class; an exception while enqueueing
     * is swallowed and the work is dropped.
     */
    public static void enqueueWork(Context context, Intent work) {
        try{JobIntentService.enqueueWork(context,MasjeedGeofenceTransitionsIntentService.class,573, work);}catch (Exception ex){}
    }

    @Override
    public void onHandleWork(Intent intent) {

        SharedPreferences prefs;
        // Falls back to the "AYARLAR" file when the cast to EzanVaktiApplication fails.
        try{prefs =  ((EzanVaktiApplication)getApplication()).prefs;}
        catch (Exception ex){prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);}

        if(playServicesAvailable) {
            try {
                GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
                if (geofencingEvent.hasError()) {
                    int errorCode = geofencingEvent.getErrorCode();
                    Log.e("MasjeedGeofenceTIS", getString(R.string.geofence_unavailable) + " " + errorCode);
                } else {
                    int transition = geofencingEvent.getGeofenceTransition();

                    List<Geofence> triggered = geofencingEvent.getTriggeringGeofences();

                    // Only the first triggering geofence is handled; any exception in this block,
                    // including from an empty list, is caught at its end so the exit-action check
                    // below still runs.
                    Geofence first = triggered.get(0);
                    String rid = first.getRequestId();
                    // The "M" test comes first, so an id containing both "M" and "Rs" or "Rb" is
                    // treated as a mosque.
                    if (rid.contains("M")) {
                        if (Geofence.GEOFENCE_TRANSITION_ENTER == transition) {
                            if (prefs.getBoolean("iscamisessiz", false) && isInMasjeedTime()) {

                                // For an id such as M_123 the second underscore-separated part,
                                // 123, is the mosque key; with no underscore fsqId stays null and
                                // nothing happens.
                                String[] name_id = rid.split("_");
                                String fsqId = null;
                                try {
                                    fsqId = name_id[1];
                                } catch (Exception ex) {
                                }

                                if (!TextUtils.isEmpty(fsqId)) {

                                    Cami cami = findMosque(fsqId);
                                    if (cami != null) {

                                        AudioManager mode = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                                        if (mode != null) {
                                            int cRM = mode.getRingerMode();

                                            // Only a normal ringer is changed, so the saved
                                            // previous mode is always normal, and a phone already
                                            // silent or vibrating gets no state and no exit alarm.
                                            if (cRM == AudioManager.RINGER_MODE_NORMAL) {

                                                try {
                                                    mode.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                                                } catch (SecurityException ex) {
                                                    ex.printStackTrace();
                                                }

                                                prefs.edit().putBoolean("isinmasjeed", true).apply();
                                                prefs.edit().putString("masjeedname", cami.getIsim()).apply();
                                                // restoreRingerMode applies this value later, and
                                                // its presence is what the exitmasjeed action
                                                // checks.
                                                prefs.edit().putInt("masjeedpreviousmode", cRM).apply();
                                                try {
                                                    ((EzanVaktiApplication) getApplication()).widgetUpdater.update();
                                                } catch (Exception e) {
                                                }

                                                // The isusealarm setting, on by default, picks an
                                                // alarm-clock alarm over an exact idle-allowed one.
                                                scheduleExitAlarm(prefs.getBoolean("isusealarm", true));

                                            }
                                        }

                                    }

                                }


                            } else {
                                // Returning here also skips the exitmasjeed check below.
                                return;
                            }
                        }
                        else if (Geofence.GEOFENCE_TRANSITION_EXIT == transition) {
                            // With no saved mode, restoreRingerMode reapplies the current mode, so
                            // an exit after an entry that changed nothing leaves the ringer as it
                            // is.
                            restoreRingerMode(prefs);
                        }
                    }
                    else if (rid.contains("Rs")) {
                        Context cnn = getApplicationContext();
                        Intent profIntent = new Intent(cnn, EzanProfileService.class);
                        profIntent.setAction("com.draverio.ezanvakti.masjeed_region");
                        EzanProfileService.enqueue(this, profIntent);

                    }
                    else if (rid.contains("Rb")) {
                        Context cnn = getApplicationContext();
                        Intent profIntent = new Intent(cnn, EzanProfileService.class);
                        profIntent.setAction("com.draverio.ezanvakti.masjeed_region_server");
                        EzanProfileService.enqueue(this, profIntent);

                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                String action = intent.getAction();
                // A null action throws and is ignored; the restore runs only while
                // masjeedpreviousmode is stored, so an alarm after a geofence exit already
                // restored does nothing.
                if (action.equalsIgnoreCase("com.draverio.ezanvakti.exitmasjeed")) {
                    if (prefs.contains("masjeedpreviousmode")) {
                        restoreRingerMode(prefs);
                    }
                }
            } catch (Exception ex) {

            }
        }

    }


    /**
     * True when now is strictly between 20 minutes before and 10 minutes after the trigger: for
     * 13:00, from 12:40 to 13:10 with both ends excluded.
     */
    public final boolean isWithinWindow(long triggerTime, long nowTime) {
        long windowStart = triggerTime - 20 * 60 * 1000;
        long windowEnd = triggerTime + 10 * 60 * 1000;
        return windowStart < nowTime && nowTime < windowEnd;
    }

    /**
     * Falls back to the current mode when none is saved, then clears all three mosque keys and
     * refreshes the widget even if the ringer change was refused.
     */
    public final void restoreRingerMode(SharedPreferences prefs) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            try {
                audio.setRingerMode(prefs.getInt("masjeedpreviousmode", audio.getRingerMode()));
            } catch (SecurityException ex) {
                ex.printStackTrace();
            }
        }
        prefs.edit().remove("isinmasjeed").apply();
        prefs.edit().remove("masjeedname").apply();
        prefs.edit().remove("masjeedpreviousmode").apply();
        try {
            ((EzanVaktiApplication) getApplication()).widgetUpdater.update();
        } catch (Exception e) {
        }
    }

    /**
     * Reads mosques.json in one read and returns the first entry whose getFsid matches fsqId
     * ignoring case, or null when the file is missing, unparsable or has no match.
     */
    public final Cami findMosque(String fsqId) {
        String jsonString = "";
        Gson gson = new Gson();
        try {
            File file = new File(getFilesDir() + "/mosques.json");
            FileInputStream is;
            is = new FileInputStream(file);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            Type listType = new TypeToken<ArrayList<Cami>>() {
            }.getType();
            // A missing file leaves jsonString empty, for which Gson returns null, hence the check
            // below.
            ArrayList<Cami> cachedList = gson.fromJson(jsonString, listType);
            if (cachedList != null) {
                int l = cachedList.size();
                for (int i = 0; i < l; i++) {
                    Cami cami = cachedList.get(i);
                    if (cami.getFsid().equalsIgnoreCase(fsqId)) {
                        return cami;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * True if now falls in the isWithinWindow range of any of five times from today's entry; all
     * five are checked even after a match.
     */
    public final boolean isInMasjeedTime() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        PrayerTimes pt = new PrayerTimes(getApplicationContext());

        boolean inMasjeedWindow = false;

        UpdateTimes today = pt.today;

        long imsakTime;

        // With imsakOnTime off, lastCity's time less one hour is used, e.g. 05:30 becomes 04:30,
        // giving a window from 04:10 to 04:40.
        if (pt.imsakOnTime) {
            imsakTime = today.lastLocation.getTime();
        } else {
            imsakTime = today.lastCity.getTime() - (60 * 60 * 1000);
        }

        if (isWithinWindow(imsakTime, currentTime)) {
            inMasjeedWindow = true;
        }

        if (isWithinWindow(today.lastMethod.getTime(), currentTime)) {
            inMasjeedWindow = true;
        }

        if (isWithinWindow(today.lastDistance.getTime(), currentTime)) {
            inMasjeedWindow = true;
        }

        if (isWithinWindow(today.lastPrefs.getTime(), currentTime)) {
            inMasjeedWindow = true;
        }

        if (isWithinWindow(today.lastAlarm.getTime(), currentTime)) {
            inMasjeedWindow = true;
        }
        return inMasjeedWindow;
    }

    /**
     * Fires the exitmasjeed broadcast 45 minutes (2,700,000 ms) from now; request code 71 with
     * FLAG_UPDATE_CURRENT yields the same PendingIntent, so a new entry replaces a pending alarm
     * instead of adding one.
     */
    public final void scheduleExitAlarm(boolean useStrictAlarm) {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if(am != null) {
            Intent exitIntent = new Intent("com.draverio.ezanvakti.exitmasjeed");
            // A broadcast reaches the receiver, which enqueues this service again.
            exitIntent.setClass(this, MasjeedGeofenceReceiver.class);
            int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;

            // From API 31 a PendingIntent must declare its mutability.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R) {
                piFlags = piFlags | PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pi = PendingIntent.getBroadcast(this, 71, exitIntent,piFlags);
            if(useStrictAlarm){
                // An alarm-clock alarm is shown to the user as upcoming and fires even in idle
                // mode.
                AlarmManager.AlarmClockInfo alci = new AlarmManager.AlarmClockInfo(new Date().getTime() + (45 * 60000), pi);
                am.setAlarmClock(alci, pi);
            }
            else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, new Date().getTime() + (45 * 60000), pi);

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        int result =    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (result != ConnectionResult.SUCCESS) {
            playServicesAvailable = false;
        }
        else{
            playServicesAvailable = true;
        }


    }
}
