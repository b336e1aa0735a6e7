/*
 * Registers Play Services geofences around saved profiles and nearby mosques, and drives GPS-based
 * city updates, as a JobIntentService. onHandleWork maps the intent action to a mode by setting
 * flags that later steps read. Location comes from LocationHelper; updateLocation may fetch
 * mosques into mosques.json on a background thread, after which handler message 2 calls
 * setupClient. setupClient loads profile and mosque geofences and connects GoogleApiClient, and
 * onConnected registers them with PendingIntents for the geofence receivers. A delayed message 0
 * acts as a timeout whose delay each stage resets, and finish releases location updates and the
 * client before stopping.
 */
package com.draverio.ezanvakti.servisler;

import app.sdkutil.PermissionChecker;

import app.landebex.PrayerService;
import app.landebex.CityLocator;
import app.landebex.AlarmScheduler;
import app.landebex.PrayerTimes;

import app.util5.AppUtils;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.receivers.AlarmReceiver;
import com.draverio.ezanvakti.util.geofence.MasjeedGeofenceReceiver;
import com.draverio.ezanvakti.util.geofence.ProfileGeofenceReceiver;
import com.draverio.ezanvakti.util.models.Cami;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import location.LocationHelper;

import time.TimeUtil;

import com.google.gson.reflect.TypeToken;

public class EzanProfileService extends JobIntentService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient
        .OnConnectionFailedListener,
        ResultCallback<Status> {

    /**
     * Uses job id 561; exceptions from enqueueWork are swallowed.
     */
    public static void enqueue(Context c, Intent w) {
        try {
            enqueueWork(c, EzanProfileService.class, 561, w);
        } catch (Exception ignored) {
        }
    }

    public SharedPreferences prefs;
    public boolean googleServicesAvailable;

    /**
     * Holds the success of the last addGeofences Status, set in onResult.
     */
    public boolean geofenceResult = false;
    /**
     * isBootup, hasMosqueMode, isMosqueRegion and isGpsMode are set per action in onHandleWork and
     * steer setupClient, onConnected, updateLocation and checkLocationChange.
     */
    public boolean isBootup;
    public boolean hasMosqueMode;
    public String notificationText = "Profiling..";
    public boolean isGpsMode = false;

    public boolean isMosqueRegion = false;

    public GoogleApiClient googleApiClient;
    public LocationHelper locationProvider;
    public CityLocator geofenceHelper;
    public List<Geofence> mosqueBuffer, profileBuffer;
    public String notificationChannel = "silent_notification";

    public PrayerTimes appSettings;

    public Location lastLocation;
    /**
     * Starts at Integer.MAX_VALUE and is overwritten in each loadMosques iteration, so it ends as
     * the last of up to ten sorted mosques' distance minus 100 m: 900 m gives 800, while 60 m
     * gives -40 and falls back to 100. It sizes the Rs exit geofence.
     */
    public int mosqueRadius = Integer.MAX_VALUE;
    public long lastGpsTime;
    public List<Geofence> mosqueGeofences, profileGeofences;
    public final int startDelay = 980;
    /**
     * Timeout in ms (10 s) that checkLocationChange posts for message 0 while mosque data is
     * resolved.
     */
    public final int alarmDelay = 10000;
    public final int mosqueCount = 80;
    public final int geofenceLimit = 10;

    // 0: schedules the next presence check and stops, 2: rebuilds the geofences, 99: disconnects and stops
    public final Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            try { switch (msg.what) {
                case 99:
                    // After this case, the shared finish call below still runs and stops the
                    // service.
                    try { handler.removeMessages(0); if (googleApiClient != null && googleApiClient.isConnected()) googleApiClient.disconnect(); } catch (Exception e){ e.printStackTrace(); }
                    break;
                case 0:
                    Intent presenceSurveillance = new Intent(getApplicationContext(), AlarmReceiver.class);
                     presenceSurveillance.setAction("com.draverio.ezanvakti.masjeed_region_server");
                    // One-shot broadcast with request code 192836, carrying the same action string
                    // onHandleWork handles as a presence check.
                    PendingIntent piPresenceSurveillance = PendingIntent.getBroadcast(EzanProfileService.this, 192836, presenceSurveillance, Build.VERSION.SDK_INT>Build.VERSION_CODES.R ?PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        // isusealarm defaults to true and picks an exact alarm allowed in idle;
                        // otherwise an inexact one. Both fire 15 minutes (900,000 ms) from now.
                        if(EzanProfileService.this.prefs.getBoolean("isusealarm",true))
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, new Date().getTime()+  15 * 60 * 1000, piPresenceSurveillance);
                        else alarmManager.set(AlarmManager.RTC_WAKEUP, new Date().getTime()+  15 * 60 * 1000, piPresenceSurveillance);
                    }
                    break;
                case 2:
                    setupClient();
                    // Returns instead of breaking, so the service keeps running while the client
                    // connects; finish comes later from onConnected or another client callback.
                    return;
                default:
                    return;
            }
            finish();
        } catch (Exception e) { e.printStackTrace(); }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Checked once per instance; when false, no geofences are built and setupClient connects
        // no client.
        googleServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        // refreshSchedule is the callback given to CityLocator, which updateLocation feeds with
        // locations when cityIndex is 0.
        geofenceHelper = new CityLocator(this, new PrayerTimes(this), this::refreshSchedule);
    }



    @Override public void onHandleWork(Intent intent) {
        prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        notificationText = "Profiling..";

        // A null action ends the work through message 99.
        if(intent.getAction()==null) { handler.sendEmptyMessage(99); return; }

        if (intent.getAction().equals("com.draverio.ezanvakti.masjeed_region_server")) {
            notificationText = getString(R.string.presenceService);
            // Mosque actions end at once unless iscamisessiz is on.
            if(!prefs.getBoolean("iscamisessiz",false)){ handler.sendEmptyMessage(99); return; }
            // isMosqueRegion true makes checkLocationChange skip the cached mosques.json and
            // always fetch again.
            hasMosqueMode = true; isMosqueRegion = true; isGpsMode = false;
            requestLocation();
        }
        else if (intent.getAction().equals("com.draverio.ezanvakti.masjeed_region")) {
            notificationText = getString(R.string.presenceService);
            if(!prefs.getBoolean("iscamisessiz",false)){ handler.sendEmptyMessage(99); return; }
            hasMosqueMode = true; isMosqueRegion = false; isGpsMode = false;
            requestLocation();
        }
        else if (intent.getAction().equals("com.draverio.ezanvakti.bootup")) {
            notificationText = "Profiling..";
            isBootup = true; isGpsMode = false;
            // Without iscamisessiz, boot rebuilds geofences straight from saved profiles with no
            // location request.
            if (!prefs.getBoolean("iscamisessiz", false)) setupClient();
            else  requestLocation();
        }
        else if (intent.getAction().equals("com.draverio.ezanvakti.profil_listesi_degisti")) {
            notificationText = "Profiling..";
            isGpsMode = false;
            setupClient();
        }
        else if (intent.getAction().equals("com.draverio.ezanvakti.gpsupdate")) {
            notificationText = "GPS mode: Setting up for your new location.";
            appSettings = new PrayerTimes(getApplicationContext());
            try { lastGpsTime = ((EzanVaktiApplication) getApplicationContext()).lastUpdateMillis; } catch (Exception e) {}
            // Only in GPS mode (cityIndex 0) once the stored next-update time has passed. If the
            // cast fails, lastGpsTime keeps its prior value, 0 on a fresh instance, so the check
            // passes.
            if (appSettings.cityIndex == 0 && lastGpsTime <= TimeUtil.now()) {
                isGpsMode = true; requestLocation();
                try {
                    AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                    Intent intent_ = new Intent("com.draverio.ezanvakti.GPS_UPDATE");
                    intent_.setClass(EzanProfileService.this, AlarmReceiver.class);
                    PendingIntent pi = PendingIntent.getBroadcast(this, 30, intent_, Build.VERSION.SDK_INT>Build.VERSION_CODES.R ?PendingIntent.FLAG_MUTABLE |PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                    // Cancelling first replaces any alarm with request code 30, including the one
                    // armed at boot.
                    alarmManager.cancel(pi);
                    // Re-arms 120 minutes ahead and stores that time, so a call at 10:00 sets
                    // 12:00 and another gpsupdate before then takes the else branch and ends via
                    // message 0.
                    if (appSettings.cityIndex == 0 && new Date().getTime() > lastGpsTime) {
                        Calendar c = Calendar.getInstance(); c.add(Calendar.MINUTE, 120);
                        if(prefs.getBoolean("isusealarm",true))
                            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(c.getTimeInMillis(), pi), pi);
                        else alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, c.getTimeInMillis(), pi);
                        ((EzanVaktiApplication) getApplicationContext()).lastUpdateMillis = c.getTimeInMillis();
                    }
                } catch (Exception ignored) { }
            } else handler.sendEmptyMessageDelayed(0, 50);
        }
    }

    public final void setupClient() {
        // Cached mosques are loaded only when iscamisessiz is on and a mosque or boot flag is set.
        if ((hasMosqueMode || isBootup || isMosqueRegion) && prefs.getBoolean("iscamisessiz", false))
            loadMosques();
        loadProfileGeofences();
        if (googleServicesAvailable) {
            // With no active profile and no mosque or boot flag there is nothing to register, so
            // the 50 ms timeout ends the work.
            if (profileGeofences.size() > 0 || hasMosqueMode || isBootup || isMosqueRegion) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this).build();
                googleApiClient.connect();
            } else handler.sendEmptyMessageDelayed(0, 50);
        }
    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    public final void finish() {
        try {
            // Drops any pending timeout so it does not schedule another presence alarm after this
            // stop.
            handler.removeMessages(0);
            if (locationProvider != null) {
                try { locationProvider.stopUpdates(); }
                catch (Exception ignored) { }
                locationProvider = null;
            }
            if (googleApiClient != null&&googleApiClient.isConnected())
                googleApiClient.disconnect();
        } catch (Exception e) { e.printStackTrace(); }
        try {
            // stopForeground is called only on Android O and above.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                stopForeground(true);
            stopSelf();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void requestLocation() {
        // With location off, boot still rebuilds geofences from saved data; other actions end
        // through the 50 ms timeout.
        if (!AppUtils.isLocationEnabled(this)) {
            if (isBootup) { setupClient(); return; }
            handler.sendEmptyMessageDelayed(0, 50);
        } else {
            locationProvider = new LocationHelper(getApplicationContext());

            locationProvider.requestUpdates(this::onLocation );

            // This 10 ms timeout runs finish soon unless a location callback first replaces it;
            // checkLocationChange removes message 0 and reposts it with alarmDelay.
            handler.sendEmptyMessageDelayed(0, 10);
        }
    }

    public final void onLocation(Location location) { if (location != null) updateLocation(location); }

    public final void loadProfileGeofences() {
        profileGeofences = new ArrayList<>();  profileBuffer = new ArrayList<>();
        // sonprofilid serves as the profile count; key names use 1-based numbers, so i = 2 reads
        // profile3isactive, profile3lat and so on.
        int profileCount = prefs.getInt("sonprofilid", 0);
        for (int i = 0; i < profileCount; i++) {
            boolean active = prefs.getBoolean("profile" + (i + 1) + "isactive", true);
            if (active && googleServicesAvailable) {
                // Request id is the profile number as text; a stored radius of 0 falls back to 80
                // m, and missing lat or lon read as 0.
                profileGeofences.add(new Geofence.Builder().setRequestId(i + 1 + "")
                                .setCircularRegion(
                                        prefs.getFloat("profile" + (i + 1) + "lat", 0),
                                        prefs.getFloat("profile" + (i + 1) + "lon", 0),
                                        prefs.getInt("profile" + (i + 1) + "radius", 0) == 0 ? 80 : prefs.getInt("profile" + (i + 1) + "radius", 0))
                                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                .build());
            }
        }
    }

    @Override public void onConnected(Bundle connectionHint) {
        // At boot both sets are registered (mosques only with iscamisessiz); otherwise just one,
        // chosen by hasMosqueMode.
        if (isBootup) {
            if (prefs.getBoolean("iscamisessiz", false)) addMosqueGeofences();
            addProfileGeofences();
        } else {
            if (hasMosqueMode) addMosqueGeofences();
            else addProfileGeofences();
        }
        // Runs right after the add calls are issued; onResult may call finish again when the
        // Status arrives.
        finish();
    }

    @Override public void onConnectionSuspended(int i) { finish(); }
    /**
     * A failed connection ends the work without registering anything.
     */
    @Override public void onConnectionFailed(ConnectionResult result) { int connErrorCode = result.getErrorCode(); String packageName = getPackageName(); finish(); }

    // We check permissions before creating GeofencingRequest.
    public void addProfileGeofences() {
        if (!googleServicesAvailable) return;

        if (googleApiClient == null) { finish(); return; }
        // Starts a connect and returns; onConnected calls back into these add methods once
        // connected.
        if (!googleApiClient.isConnected()) { googleApiClient.connect(); return; }

        // Old profile geofences on the same PendingIntent go first, so the new list replaces them
        // and an empty list leaves none registered.
        try { LocationServices.GeofencingApi.removeGeofences(googleApiClient, getProfileIntent()); } catch (Exception e) { e.toString(); }
        if (profileGeofences.size() < 1) { finish(); return; }

        try {
            if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { finish(); return; }
            GeofencingRequest req = buildProfileRequest();
            LocationServices.GeofencingApi.addGeofences(googleApiClient, req, getProfileIntent()).setResultCallback(this);
        } catch (Exception e) { e.toString(); }
    }

    // Logic: Same as above but for Mosques.
    public void addMosqueGeofences() {
        if (!googleServicesAvailable) return;

        if (googleApiClient == null) { finish(); return; }
        if (!googleApiClient.isConnected()) { googleApiClient.connect(); return; }

        try { LocationServices.GeofencingApi.removeGeofences(googleApiClient, getMosqueIntent()); } catch (Exception e) { e.toString(); }
        // At boot this returns without finishing, so onConnected can still register the profile
        // geofences.
        if (!prefs.getBoolean("iscamisessiz", false) || lastLocation == null) { if (!isBootup) finish(); return; }

        try {
            if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { finish(); return; }
            GeofencingRequest req = buildMosqueRequest();
            LocationServices.GeofencingApi.addGeofences(googleApiClient, req, getMosqueIntent()).setResultCallback(this);
        } catch (Exception e) { e.toString(); }
    }

    /**
     * Disconnects first; finish checks isConnected, so it does not disconnect again.
     */
    @Override public void onResult(Status status) { geofenceResult = status.isSuccess(); googleApiClient.disconnect(); finish(); }

    public final void updateLocation(Location location) {
        lastLocation = location;
        // Mosque handling runs only in mosque mode or at boot; GPS city tracking runs only when
        // cityIndex is 0.
        if (hasMosqueMode || isBootup) checkLocationChange(location);
        if (appSettings == null) appSettings = new PrayerTimes(this);
        if (appSettings.cityIndex == 0) geofenceHelper.onLocationChanged(location);
    }

    public final void checkLocationChange(Location loc) {
        handler.removeMessages(0); handler.sendEmptyMessageDelayed(0, alarmDelay);
        File tmp = new File(getFilesDir() + "/mosques.json");
        // Reuses mosques.json when the location is within 7000 m of the center saved at the last
        // fetch, except for presence checks. Example: 3 km away posts message 2; 8 km away fetches
        // again.
        if (tmp.exists() && !isMosqueRegion) {
            if (!tmp.exists() || PrayerService.distanceMeters(
                    new LatLng(prefs.getFloat("geofence_center_lat", 0), prefs.getFloat("geofence_center_lon", 0)),
                    new LatLng(loc.getLatitude(), loc.getLongitude())) < 7000) {
                handler.sendEmptyMessage(2); return;
            }
        }
        scheduleFetch(loc);
    }

    public final void scheduleFetch(Location loc) {
        // Widens the timeout to 15 s for the network fetch; with no connection no thread starts
        // and the timeout ends the work.
        handler.removeMessages(0); handler.sendEmptyMessageDelayed(0, 15000);
        if(AppUtils.isConnectedOrTv(EzanProfileService.this))
            new Thread(() -> fetchAndSaveMosques(loc)).start();
    }

    public final void fetchAndSaveMosques(Location loc) {
        try {
            // Runs on its own thread; any exception is swallowed, leaving the 15 s timeout to end
            // the work.
            ArrayList<Cami> mosques = PrayerService.getMosques(getApplicationContext(), 10000, loc.getLatitude(), loc.getLongitude(), true, loc, true);
            String json = new Gson().toJson(mosques);
            try {
                String pth = getFilesDir() + "/mosques.json";
                File tmp = new File(pth); if (tmp.exists()) tmp.delete();
                FileWriter writer = new FileWriter(getFilesDir() + "/mosques.json");
                writer.write(json); writer.flush(); writer.close();
            } catch (IOException ioe) { ioe.getLocalizedMessage(); }
            // The fetch location becomes the center used by the 7000 m reuse test and the Rb
            // geofence.
            prefs.edit().putFloat("geofence_center_lat", (float) loc.getLatitude()).apply();
            prefs.edit().putFloat("geofence_center_lon", (float) loc.getLongitude()).apply();
            // Replaces the timeout with message 2, so setupClient runs on the handler's looper
            // rather than this thread.
            handler.removeMessages(0); handler.sendEmptyMessage(2);
        } catch  (Exception ignored){}
    }

    /**
     * Request codes 41 and 42 keep the profile and mosque PendingIntents distinct, so each
     * removeGeofences clears only its own set.
     */
    public final PendingIntent getProfileIntent() {
        Intent i = new Intent(this, ProfileGeofenceReceiver.class);
        return PendingIntent.getBroadcast(this, 41, i, Build.VERSION.SDK_INT>Build.VERSION_CODES.R ?PendingIntent.FLAG_MUTABLE |PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final PendingIntent getMosqueIntent() {
        Intent i = new Intent(this, MasjeedGeofenceReceiver.class);
        return PendingIntent.getBroadcast(this, 42, i, Build.VERSION.SDK_INT>Build.VERSION_CODES.R ?PendingIntent.FLAG_MUTABLE |PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final GeofencingRequest buildMosqueRequest() {
        GeofencingRequest.Builder rb = new GeofencingRequest.Builder();
        rb.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        if (prefs.getBoolean("iscamisessiz", false)) {
            // Rs is an exit fence of mosqueRadius around the current location; Rb is a 10000 m
            // exit fence around the saved fetch center, or the current location when none is
            // saved. Leaving either is reported to the mosque PendingIntent.
            rb.addGeofence(new Geofence.Builder().setRequestId("Rs")
                    .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(),  mosqueRadius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build());
            rb.addGeofence(new Geofence.Builder().setRequestId("Rb")
                    .setCircularRegion(prefs.getFloat("geofence_center_lat", (float) lastLocation.getLatitude()), prefs.getFloat("geofence_center_lon", (float) lastLocation.getLongitude()), 10000)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build());
        }
        if (mosqueGeofences.size() > 0) rb.addGeofences(mosqueGeofences);
        return rb.build();
    }

    public final GeofencingRequest buildProfileRequest() {
        GeofencingRequest.Builder rb = new GeofencingRequest.Builder();
        rb.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        if (profileGeofences.size() > 0) rb.addGeofences(profileGeofences);
        return rb.build();
    }

    public final void loadMosques() {
        Gson gson = new Gson(); String jsonStr = "";
        try {
            File jsonFile = new File(getFilesDir() + "/mosques.json");
            FileInputStream fis = new FileInputStream(jsonFile);
            // Reads the whole file in one call sized by available(); read or parse failures are
            // caught and leave the mosque lists unchanged.
            byte[] buffer = new byte[fis.available()]; fis.read(buffer); fis.close();
            jsonStr = new String(buffer);
        } catch (IOException ioe) { ioe.printStackTrace(); }
        try {
            ArrayList<Cami> mosqueList = gson.fromJson(jsonStr, new TypeToken<ArrayList<Cami>>() {}.getType());
            LatLng curr = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
            // Each mosque gets its distance to the current location before sorting with
            // PrayerService.instance.
            for (int i = 0; i < mosqueList.size(); i++)
                mosqueList.get(i).setMesafe(PrayerService.distanceMeters(
                        new LatLng(mosqueList.get(i).getLat(), mosqueList.get(i).getLon()), curr));
            Collections.sort(mosqueList, PrayerService.instance);
            mosqueGeofences = new ArrayList<>(); mosqueBuffer = new ArrayList<>();
            // At most 10 mosques become 80 m enter and exit geofences with ids M_ plus the
            // mosque's getFsid value.
            for (int j = 0; j < Math.min(mosqueList.size(), 10); j++) {
                if (googleServicesAvailable)
                    mosqueGeofences.add(new Geofence.Builder().setRequestId("M_" + mosqueList.get(j).getFsid())
                            .setCircularRegion(mosqueList.get(j).getLat(), mosqueList.get(j).getLon(), 80)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build());
                mosqueRadius = (int) mosqueList.get(j).getMesafe() - 100;
                if (mosqueRadius < 0) mosqueRadius = 100;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void updatePrayerTimes(){
        new AlarmScheduler().updateAlarms(EzanProfileService.this,false);
    }

    /**
     * Notifies the widget updater before and after posting message 0 at once, then rebuilds alarms
     * on this thread. Widget errors are ignored, for example when widgetUpdater is null.
     */
    public final void refreshSchedule(){
        try{ ((EzanVaktiApplication)getApplication()).widgetUpdater.onProfileChanged(); } catch(Exception ignored){}
        handler.removeMessages(0); handler.sendEmptyMessage(0);
        try{ ((EzanVaktiApplication)getApplication()).widgetUpdater.onProfileChanged(); } catch(Exception ignored){}
        updatePrayerTimes();
    }
}
