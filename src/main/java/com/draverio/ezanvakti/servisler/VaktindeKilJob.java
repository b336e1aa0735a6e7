/*
 * Reminds the user to pray while the current prayer time lasts, running as a JobScheduler job that
 * schedules itself again. onStartJob reads the settings from preferences and stops the chain when
 * kilinansonvakit equals okunansonvakit. Otherwise, if isvaktinde is set, it posts the reminder
 * through showReminderNotification and calls scheduleReminderJob for the next run.
 * showReminderNotification works out the hours and minutes left to the next prayer through
 * PrayerTimes and makes sure files/uyari/vaktindekil.mp3 exists. It then posts a notification that
 * plays that file through a FileProvider URI and has a close action sent to AlarmReceiver.
 */
package com.draverio.ezanvakti.servisler;

import app.io.StringUtils2;

import app.landebex.UpdateTimes;
import app.landebex.PrayerTimes;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.NotificationGroupFactory;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.receivers.AlarmReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import androidx.core.app.NotificationCompat;

public class VaktindeKilJob extends JobService {

    /**
     * Fixed id, so each post replaces the previous reminder instead of adding a new one.
     */
    public int notificationId = 998;
    public Notification notification;
    public NotificationManager notificationManager;
    public int lastReadVakit;
    public int lastKilVakit;

    public SharedPreferences prefs;
    public boolean adjustRingtone = false;
    public int vakitType = 0;
    /**
     * Counted in units of 10 minutes; the default 2 means 20 minutes after lastReadTime.
     */
    public int firstReminderDelay;
    public long lastReadTime = 0;
    /**
     * Also counted in units of 10 minutes; the default 1 means a reminder every 10 minutes after
     * the first one.
     */
    public int reminderInterval;
    /**
     * 0 picks the short raw sound, any other value the long one; it is used only when the sound
     * file does not exist yet.
     */
    public int soundChoice;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        boolean isvaktinde;

        // The cast assumes the application context is an EzanVaktiApplication; if its prefs field
        // is null, AYARLAR is opened directly.
        prefs = ((EzanVaktiApplication) getApplicationContext()).prefs;
        if (prefs == null) {
            prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE);
        }

        lastReadVakit = prefs.getInt("okunansonvakit", 0);
        lastKilVakit = prefs.getInt("kilinansonvakit", 0);
        firstReminderDelay = prefs.getInt("vaktindefirst", 2);
        adjustRingtone = prefs.getBoolean("adjustringtone", true);
        reminderInterval = prefs.getInt("vaktindesiklik", 1);
        lastReadTime = prefs.getLong("okunanvakitzamani", 0);
        soundChoice = prefs.getInt("vaktindeses", 0);

        //1.ÖNCE vakit okuması varmı kontrol etmek gerek
        if (lastKilVakit == lastReadVakit) {
            // Returning without calling scheduleReminderJob ends the chain, so no further
            // reminders are scheduled.
            return false;
        }

        isvaktinde = prefs.getBoolean("isvaktinde", false);

        if (isvaktinde == true) {

            showReminderNotification();

            // Once more than firstReminderDelay × 10 minutes have passed (1,200,000 ms with the
            // default 2), a second post follows. It uses the same id, so it replaces the first
            // one.
            if ((new Date()).getTime() - lastReadTime > firstReminderDelay * 10 * 60 * 1000L) {
                showReminderNotification();
            }


            scheduleReminderJob(VaktindeKilJob.this, lastReadTime, firstReminderDelay, reminderInterval);

        }

        return false; // Answers the question: "Is there still work going on?"
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped by the system is not retried.
        return false; // Answers the question: "Should this job be retried?"
    }

    /**
     * Exceptions anywhere in the body are printed, and the reminder is then not posted.
     */
    public final void showReminderNotification() {

        try {

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            //sıradaki vakti tespit et
            PrayerTimes pt = new PrayerTimes(this);
            Date currentTime = Calendar.getInstance().getTime();
            UpdateTimes pto = pt.today;

            lastReadVakit = prefs.getInt("okunansonvakit", 0);

            // The index selects both the fallback time below and the wording in buildReminderText.
            vakitType = pt.getNextPrayer().nextPrayerIndex;

            long differenceWithNextPrayer = 0;

            //EĞER VAKİT SABAHSA
            if (vakitType == 1) {
                differenceWithNextPrayer = pto.lastAlarm.getTime();
            } else if (vakitType < 4) {
                if (pt.imsakOnTime == false) {
                    differenceWithNextPrayer = pto.lastCity.getTime() - 3600000L;//IMSAK VAKTI ONAYI 1 SAAT ÖNCE
                } else {
                    differenceWithNextPrayer = pto.lastLocation.getTime();
                }
            } else if (vakitType == 4) {
                differenceWithNextPrayer = pto.lastMethod.getTime();
            } else if (vakitType == 5) {
                differenceWithNextPrayer = pto.lastDistance.getTime();
            } else if (vakitType == 6) {
                differenceWithNextPrayer = pto.lastPrefs.getTime();
            }

            // The time left to the next prayer, which the text names.
            long untilnextPray = pt.getNextPrayer().nextPrayerDate.getTime() - currentTime.getTime();

            if (untilnextPray < 0) {
                // Used only when the next prayer date is already past: the fallback adds one day,
                // 86,400,000 ms.
                untilnextPray = currentTime.getTime() - differenceWithNextPrayer + (86400L * 1000L);
            }

            // Truncated to whole minutes, then split into hours and minutes; for example,
            // 5,430,000 ms gives 90 minutes, so saat 1 and dakika 30.
            int minute = (int) ((untilnextPray) / (1000 * 60));

            int saat = minute / 60;
            int dakika = minute - saat * 60;

            Intent switchIntent = new Intent("com.draverio.ezanvakti.close_vaktindekil_job");

            switchIntent.setClass(VaktindeKilJob.this, AlarmReceiver.class);


            PendingIntent pendingSwitchIntent;
            // Request code 21; above API 30, FLAG_MUTABLE is required.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                pendingSwitchIntent = PendingIntent.getBroadcast(this, 21,
                        switchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else pendingSwitchIntent = PendingIntent.getBroadcast(this, 21,
                    switchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri _soundUri = null;
            String name;
            int importance;
            String CHANNEL_ID;

            String filepath = getFilesDir() + "/uyari/";
            File path = new File(filepath);
            File outFile = new File(path, "vaktindekil.mp3");

            // The file is copied only when it is missing, so a later change of soundChoice takes
            // effect only after setSound replaces the file.
            if (outFile.exists() == false) {

                if (soundChoice == 0) {
                    setSound(VaktindeKilJob.this, R.raw.vaktindekilkisa);
                } else {
                    setSound(VaktindeKilJob.this, R.raw.vaktindekiluzun);
                }

                outFile = new File(path, "vaktindekil.mp3");
            }


            Uri contentUri = FileProvider.getUriForFile(this, "com.draverio.ezanvakti.provider", outFile);
            // Lets the system UI package read the sound file behind the content URI.
            this.grantUriPermission("com.android.systemui", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);


            importance = NotificationManager.IMPORTANCE_HIGH;

            int streamtype = AudioManager.STREAM_NOTIFICATION;

            _soundUri = contentUri;

            // With adjustRingtone, the sound follows the ring volume instead of the notification
            // volume.
            if (adjustRingtone)
                streamtype = AudioManager.STREAM_RING;

            name = getString(R.string.kildevaktindesin);


            // The channel id is the localized string, so a different locale creates a different
            // channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, name);
            builder.setSmallIcon(R.drawable.ic_stat_notification_silhouette24dp);
            builder.setAutoCancel(true);
            // From API 26 the channel governs sound, so the sound and its stream matter only on
            // earlier versions.
            builder.setSound(_soundUri, streamtype);

            builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            builder.setContentTitle(getString(R.string.kildevaktindesin));

            builder.setContentText(buildReminderText(saat, dakika));

            builder.setChannelId(name);

            builder.setGroup("alert_group");
            builder.addAction(R.drawable.ic_close_black_24dp, getString(R.string.kapat), pendingSwitchIntent);

            String channelName = getString(R.string.kildevaktindesin);

            // From API 26 the channel holds the importance and sound. The system keeps the first
            // settings of an existing channel id, so later changes to the sound or stream do not
            // apply to it.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                notificationManager.createNotificationChannelGroup(NotificationGroupFactory.createChannelGroup("ng", "nogroup2"));


                builder.setChannelId(name);
                CHANNEL_ID = name;

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
                // Configure the notification channel.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setBypassDnd(false);
                notificationChannel.setGroup("ng");
                notificationChannel.setShowBadge(false);
                notificationChannel.setSound(_soundUri, new AudioAttributes.Builder()
                        .setLegacyStreamType(streamtype)
                        .build());


                notificationManager.createNotificationChannel(notificationChannel);

            }

            // If build fails, the notification field keeps its previous value, which is null on
            // the first run, and the check below then skips posting.
            try {
                notification = builder.build();
            } catch (Exception e) {
            }

            if (notificationManager != null && notification != null) {
                notificationManager.notify(notificationId, notification);
            }

        } catch (Exception eee) {
            eee.printStackTrace();
        }

    }

    /**
     * Makes resourceId the reminder sound: it replaces files/uyari/vaktindekil.mp3, which the
     * notification plays.
     */
    public static void setSound(Context context, int resourceId) {
        // The copy below writes into this directory; mkdirs does nothing when it already exists.
        new File(context.getFilesDir() + "/uyari/").mkdirs();
        copyRawResourceToFile(context, resourceId);
    }

    /**
     * Overwrites files/uyari/vaktindekil.mp3 with the raw resource in 1 KB chunks until read
     * returns -1. A failure is printed, and both streams are closed in the finally blocks.
     */
    public static void copyRawResourceToFile(Context context, int resourceId) {
        InputStream in = context.getResources().openRawResource(resourceId);
        File file = new File(context.getFilesDir() + "/uyari/", "vaktindekil.mp3");
        try {
            OutputStream out = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;
            try {
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Job id 8 is fixed, so scheduling replaces any pending job with that id. If lastReadTime is
     * in the future, nothing is scheduled. Example with delay 2 and interval 1: five minutes after
     * lastReadTime, the latency is 1,200,000 ms; at 25 minutes it is 600,000 ms.
     */
    public static void scheduleReminderJob(Context context, long lastReadTime, int firstReminderDelay, int reminderInterval) {

        ComponentName componentName = new ComponentName(context, VaktindeKilJob.class);
        JobInfo.Builder builder = new JobInfo.Builder(8, componentName);

        long minLatencyMillis = 0L;
        long overrideDeadlineMillis = 0L;

        Date currentTime = Calendar.getInstance().getTime();
        long timeSinceReminder = currentTime.getTime() - lastReadTime;

        if (timeSinceReminder < 0) {
            return;
        }

        timeSinceReminder = currentTime.getTime() - lastReadTime;

        minLatencyMillis = firstReminderDelay * 10L * 60L * 1000L;

        if (timeSinceReminder >= minLatencyMillis) {
            minLatencyMillis = reminderInterval * 10L * 60L * 1000L;
        }


        builder.setMinimumLatency(minLatencyMillis);
        // The override deadline, one second after the latency, makes the job run even when the
        // network constraint is not met.
        overrideDeadlineMillis = minLatencyMillis + 1000L;
        builder.setOverrideDeadline(overrideDeadlineMillis);

        builder.setRequiresCharging(false);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());

    }

    /**
     * When saat is 0, tm is only the minute count; otherwise it joins hours and minutes with the
     * saatv and dakikam strings. For example, 1 and 30 give "1 <saatv> 30 <dakikam>". vakitType 1
     * returns directly, and index 0 or any value outside 1 to 6 yields an empty string.
     */
    public final String buildReminderText(int saat, int dakika) {
        String result = "";
        String tm = "";
        if (saat == 0) {
            tm = String.format("%d", dakika);
        } else {
            tm = String.format("%d", saat) + " " + getString(R.string.saatv) + " " + String.format("%d", dakika) + " " + getString(R.string.dakikam);
        }


        if (vakitType == 2 || vakitType == 3) //Güneş veya Öğle Vakti
            result += getString(R.string.kaldi0, getString(R.string.vakittyoene), StringUtils2.concat("", tm));


        if (vakitType == 4) //ikindi Vakti
            result = getString(R.string.kaldi0, getString(R.string.ikindiye), StringUtils2.concat("", tm));


        if (vakitType == 5) //Akşam Vakti
            result = getString(R.string.kaldi0, getString(R.string.akseminema), StringUtils2.concat("", tm));


        if (vakitType == 6) //Yatsı Vakti
            result = getString(R.string.kaldi0, getString(R.string.yatsiemagtype), StringUtils2.concat("", tm));

        if (vakitType == 1) //Sabah Vakti
            return getString(R.string.kaldi0, getString(R.string.sabaha), StringUtils2.concat("", tm));

        return result;
    }


}
