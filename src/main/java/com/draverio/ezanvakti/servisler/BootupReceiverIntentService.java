/*
 * Runs after boot-time work is enqueued, resetting per-session settings and re-arming the app's
 * background work. onHandleWork reads the AYARLAR preferences and a PrayerTimes object, and stops
 * at once if no city is configured. Otherwise it rebuilds prayer alarms, schedules widget work or
 * starts the system watcher, and launches the HUD on a worker thread. It then either hands
 * geofencing to EzanProfileService with the bootup action or arms a GPS update alarm. The
 * memorization notification, backup scheduling and masjeed mode restore run after the guarded
 * block completes or throws.
 */
package com.draverio.ezanvakti.servisler;

import app.quran2.QuranDatabase;

import app.sdkutil.PermissionChecker;

import app.landebex.AlarmScheduler;

import app.landebex.PrayerTimes;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.JobIntentService;

import com.draverio.ezanvakti.EzanBaseSystemWatcher;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HUDService;
import com.draverio.ezanvakti.MasjeedModeActivity;
import com.draverio.ezanvakti.kuran.ezber.EzberActivity;
import com.draverio.ezanvakti.receivers.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BootupReceiverIntentService extends JobIntentService {

    /**
     * Uses fixed job id 570; any exception from enqueueWork is swallowed, so a failed enqueue
     * means the boot work simply does not run.
     */
    public static void enqueue(Context c, Intent w) {
        try {
            enqueueWork(c, BootupReceiverIntentService.class, 570, w);
        }catch (Exception ignored){}
    }

    // 1. COMPLETION: Finishes the job lifecycle
    private void finish(){
        stopSelf();
    }

    @Override
    public void onHandleWork(Intent intent) {

      SharedPreferences sp = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        PrayerTimes appSettings = new PrayerTimes(this);
        try {

            // Reset before the city check, so it happens even when the method returns early.
            sp.edit().putInt("profileid", 0).apply();
            // An unset city or empty name leaves nothing to schedule; the return leaves the
            // method, so none of the later steps run.
            if (appSettings.city == null || appSettings.city.name.equals("")) {
                return;
            }

            SharedPreferences.Editor e = sp.edit();
            // Clears the prayer flag, the kurulansonsaat and kurmagunu timestamps and the masjeed
            // keys held from before the restart.
            e.putBoolean("namazdayim", false);
            e.apply();
            sp.edit().putLong("kurulansonsaat", 0).apply();
            sp.edit().putLong("kurmagunu", 0).apply();

            sp.edit().remove("isinmasjeed").apply();
            sp.edit().remove("masjeedname").apply();
            sp.edit().remove("masjeedpreviousmode").apply();
            try {
                // Alarms are rebuilt only when PrayerTimes has its data; a failure here is
                // swallowed so the remaining boot steps still run.
                if(!appSettings.dataMissing)
                new AlarmScheduler().updateAlarms(BootupReceiverIntentService.this,false);
            } catch (Exception e1) { }

            // isongoing defaults to true, so the else path is taken only on an explicit false or a
            // missing localizedinit. The widget manager is created once on the Application and
            // reused.
            if(sp.getBoolean("isongoing", true) && sp.getBoolean("localizedinit",false)) {
                if(((EzanVaktiApplication)getApplication()).widgetUpdater==null)
                    ((EzanVaktiApplication)getApplication()).widgetUpdater=new WidgetServiceManager(getApplicationContext());
                ((EzanVaktiApplication)getApplication()).widgetUpdater.scheduleWidgetWork();
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                startService(new Intent(BootupReceiverIntentService.this, EzanBaseSystemWatcher.class));

            // Needs both the user setting and overlay permission. shutdown right after execute
            // lets the queued HUD start finish but accepts no further tasks.
            if(sp.getBoolean("ishud",false) && Settings.canDrawOverlays(this)) {
                ExecutorService hudExecutor = Executors.newSingleThreadExecutor();
                hudExecutor.execute(this::startHud);
                hudExecutor.shutdown();
            }

            int sonprofilid = sp.getInt("sonprofilid",0);


            // With iscamisessiz on or at least one saved profile (sonprofilid > 0), geofencing
            // goes to EzanProfileService; otherwise only GPS mode is considered.
            if (sp.getBoolean("iscamisessiz", false) || sonprofilid > 0) {
                Intent i=new Intent(BootupReceiverIntentService.this, EzanProfileService.class);
                i.setAction("com.draverio.ezanvakti.bootup");
                EzanProfileService.enqueue(BootupReceiverIntentService.this,i);
            }
            else {
                // cityIndex 0 with background location granted arms a GPS_UPDATE broadcast to
                // AlarmReceiver.
                if (appSettings.cityIndex == 0 && PermissionChecker.checkPermission(BootupReceiverIntentService.this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Intent aranIntent = new Intent("com.draverio.ezanvakti.GPS_UPDATE");
                    aranIntent.setClass(BootupReceiverIntentService.this, AlarmReceiver.class);
                    // Same action, target and request code 30 as in EzanProfileService, so the
                    // cancel below also clears an alarm set there. FLAG_MUTABLE is added only
                    // above Android R.
                    PendingIntent arayici = PendingIntent.getBroadcast(BootupReceiverIntentService.this, 30, aranIntent, Build.VERSION.SDK_INT>Build.VERSION_CODES.R
                            ?PendingIntent.FLAG_MUTABLE |PendingIntent.FLAG_UPDATE_CURRENT :  PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        alarmManager.cancel(arayici);
                        Calendar tarih = Calendar.getInstance();
                        // Ten minutes ahead: a boot at 08:00 gives an alarm clock at 08:10.
                        tarih.add(Calendar.MINUTE,10);
                        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(tarih.getTimeInMillis(), arayici), arayici);
                    }
                }
            }
            // Recorded only when everything above completes without throwing.
            sp.edit().putLong("lastinittime",new Date().getTime()).apply();

        }
        catch (Exception e){
            
        }

        // Outside the try block, so an exception here is not caught by it.
        if(sp.getBoolean("ezber_notify",false)) {
            QuranDatabase db = new QuranDatabase(this,0);
            ArrayList ezberListe = db.getMemorizations(false);
            if(ezberListe.size()>0) {
                EzberActivity.showNotification(getApplicationContext(), ezberListe, true);
            }
        }

        if(sp.getInt("user_sid",0)>0){
            OnlineBackupJob.scheduleNextBackup(BootupReceiverIntentService.this);
        }

        // A separate key from the isinmasjeed removed above. When set, MasjeedModeActivity is
        // relaunched as a new task, clearing any existing one.
        if(sp.getBoolean("isinmasjeedmode",false)){
            Intent restoreMasjeedmode=new Intent(getApplicationContext(), MasjeedModeActivity.class);
            restoreMasjeedmode.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            restoreMasjeedmode.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            restoreMasjeedmode.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restoreMasjeedmode);
        }
        finish();
    }
    public final void startHud(){
        PermissionChecker.startServiceCompat(getApplicationContext(), new Intent(getApplicationContext(),HUDService.class));
    }


    @Override
    public void onCreate() { super.onCreate(); }

}
