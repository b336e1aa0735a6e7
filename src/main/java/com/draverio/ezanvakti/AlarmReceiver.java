/*
 * Handles three broadcast actions in one wakeful receiver, all sharing the "AYARLAR" preferences.
 * Cuma_Ayar changes the ringer mode: it silences, restores saved settings, or puts back a mode
 * carried in the intent. FRAME_ALERT checks a scheduled alarm against the last stored alarm time
 * "kurulansonsaat". It then forwards the alarm as NOTIFICATION_ALERT, hands it to a watcher
 * service, or records how late it was in "alert_frame" and "hatacounter". NOTIFICATION_ALERT shows
 * the prayer or warning alert through an activity, the TV service or a notification, and may
 * silence the phone and schedule a Cuma_Ayar "Don" alarm to restore the ringer later. Widget
 * refreshes run on a background AsyncTask.
 */
package com.draverio.ezanvakti;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import unnamed.EzanSettings;
import unnamed.NetworkChecker;
import unnamed.SoundResolver;
import unnamed.TimeFormatter;
import unnamed.VakitCodeMapper;
import unnamed.VakitInfo;
import unnamed.VakitRepository;
import unnamed.WidgetUpdater;

public class AlarmReceiver extends WakefulBroadcastReceiver {


    /**
     * Sorts the absolute gap between now and the alarm into 0, 3, 5, 10 or 15 minutes, so early
     * and late arrivals are treated alike; for example 240000 ms (4 minutes) fails the 1 and 3
     * minute tests and returns 5.
     */
    private int getAlertFrame(long nowMillis,long alarmMillis)
    {
        if (Math.abs(nowMillis - alarmMillis) < (1000 * 60))
            return 0;
        if (Math.abs(nowMillis - alarmMillis) < (1000 * 60 * 3))
            return 3;
        if (Math.abs(nowMillis - alarmMillis) < (1000 * 60 * 5))
            return 5;
        if (Math.abs(nowMillis - alarmMillis) < (1000 * 60 * 10))
            return 10;
        return 15;
    }

    /**
     * Each call builds a new UpdateTask, because an AsyncTask instance can run only once.
     */
    private void startUpdate(Context context) {
        new UpdateTask().execute(context);
    }

    /**
     * Runs WidgetUpdater off the main thread; the result is always null, so onUpdateResult always
     * receives null.
     */
    class UpdateTask extends AsyncTask<Context,String,String> {

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected String doInBackground(Context[] objects) {
            String resultString = updateInBackground(objects);
            return resultString;
        }

        /**
         * Expects the context passed to execute() in slot 0.
         */
        protected String updateInBackground(Context[] objects) {
            WidgetUpdater wu = new WidgetUpdater();
            wu.update(objects[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            onUpdateResult(result);
        }

        protected void onUpdateResult(String result) {

        }
    }

    /**
     * Matches by fully qualified class name against every running service; Integer.MAX_VALUE asks
     * for the whole list, not a sample.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Receiver");
        // The 10000 ms timeout limits how long this lock can keep the CPU awake.
        wl.acquire(10000);

        // The "action" extra selects the behaviour: SESSIZ silences, Namazdayim restores saved
        // settings, and any other value (such as the "Don" alarm scheduled below) applies the
        // ringer mode in "durum".
        if (intent.getAction().equals("com.draverio.ezanvakti.Cuma_Ayar")) {

            try {
                String eylem = intent.getExtras().getString("action");
                int ringerMode = intent.getExtras().getInt("durum");
                if (eylem.equals("SESSIZ")) {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // Above KitKat the phone is set to vibrate; on KitKat and older it is set to
                    // silent.
                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT)
                        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    else
                        am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (eylem.equals("Namazdayim")) {
                    SharedPreferences prefs1 = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
                    // The "namazdayim" flag, true by default, is cleared below after one restore,
                    // so repeated broadcasts do nothing until the flag is set again.
                    if (!prefs1.getBoolean("namazdayim", true))
                        return;
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    try {
                        // For "namazdayimsonra" 0 or 1 the saved "namazdayimses" mode is used,
                        // defaulting to 2 (normal); for 2 the default is 1 (vibrate); any other
                        // value silences as in the SESSIZ branch.
                        int namazdayimsonra = prefs1.getInt("namazdayimsonra", 0);
                        if (namazdayimsonra == 0)
                            am.setRingerMode(prefs1.getInt("namazdayimses", 2));
                        else if (namazdayimsonra == 1)
                            am.setRingerMode(prefs1.getInt("namazdayimses", 2));
                        else if (namazdayimsonra == 2)
                            am.setRingerMode(prefs1.getInt("namazdayimses", 1));
                        else {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                                am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                            else
                                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    SharedPreferences.Editor editorpref = prefs1.edit();
                    editorpref.putBoolean("namazdayim", false);
                    editorpref.apply();

                } else {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // Bundle.getInt returns 0 when "durum" is absent, which is the silent ringer
                    // mode.
                    am.setRingerMode(ringerMode);
                }
            } catch (Exception ex9) {
            }
        }
        // "saat" is the time this alarm was scheduled for; comparing it with "kurulansonsaat"
        // makes each branch act only on the most recently set alarm.
        if (intent.getAction().equals("com.draverio.ezanvakti.FRAME_ALERT")) {
            long uyarivakti=intent.getExtras().getLong("saat");
            long suankizaman=new Date().getTime();
            SharedPreferences prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            long uyarivaktikr=prefs.getLong("kurulansonsaat",0);

            // The alarm fired after its time.
            if ((suankizaman-uyarivakti) > 0 && uyarivaktikr == uyarivakti) {
                // Up to 3 minutes late counts as on time and is forwarded as NOTIFICATION_ALERT
                // with the same four extras; anything later only refreshes the widget and
                // increments "hatacounter".
                if ((suankizaman - uyarivakti) < 1000 * 60 * 3) {

                    Intent uyarintent = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT");
                    uyarintent.putExtra("vakitAdi", intent.getExtras().getString("vakitAdi"));
                    uyarintent.putExtra("vakitSirasi", intent.getExtras().getInt("vakitSirasi"));
                    uyarintent.putExtra("saat", intent.getExtras().getLong("saat"));
                    uyarintent.putExtra("tip", intent.getExtras().getInt("tip"));
                    context.sendBroadcast(uyarintent);

                } else {
                    startUpdate(context);
                    SharedPreferences.Editor prefedit6 = prefs.edit();
                    prefedit6.putInt("hatacounter", prefs.getInt("hatacounter", 0) + 1);
                    prefedit6.apply();
                }
                // "alert_frame" only grows here; a 4 minute delay gives 5, replacing a stored 3
                // and adding to "hatacounter" again, so one very late alarm can add 2.
                int frame = getAlertFrame(suankizaman, uyarivakti);
                if (frame > prefs.getInt("alert_frame", 0)) {
                    SharedPreferences.Editor prefedit10 = prefs.edit();
                    prefedit10.putInt("alert_frame", frame);
                    prefedit10.apply();

                    SharedPreferences.Editor prefedit8 = prefs.edit();
                    prefedit8.putInt("hatacounter", prefs.getInt("hatacounter", 0) + 1);
                    prefedit8.apply();
                }
            } else if ((uyarivakti-suankizaman)<prefs.getInt("alert_frame",0)*60*1000 && uyarivaktikr == uyarivakti ){
                        /*
                        servisi çalıştır.. kendi servisinde yapsın
                         */
                        if(!isServiceRunning(context,EzanBaseSystemWatcher.class))
                        {
                            // Started only when not already running, then told through
                            // FRAME_SERVICE_ALERT to handle the alert itself.
                            context.startService(new Intent(context, EzanBaseSystemWatcher.class));
                        }
                        Intent uyarintent = new Intent("com.draverio.ezanvakti.FRAME_SERVICE_ALERT");
                        uyarintent.putExtra("vakitAdi", intent.getExtras().getString("vakitAdi"));
                        uyarintent.putExtra("vakitSirasi", intent.getExtras().getInt("vakitSirasi"));
                        uyarintent.putExtra("saat", intent.getExtras().getLong("saat"));
                        uyarintent.putExtra("tip", intent.getExtras().getInt("tip"));
                        context.sendBroadcast(uyarintent);
            } else if (uyarivaktikr == intent.getExtras().getLong("saat")) {
                int frame = getAlertFrame(suankizaman, uyarivakti);
                if (frame> prefs.getInt("alert_frame", 0)) {
                    SharedPreferences.Editor prefedit10 = prefs.edit();
                    prefedit10.putInt("alert_frame", frame);
                    prefedit10.apply();
                }

                SharedPreferences.Editor prefedit6 = prefs.edit();
                prefedit6.putLong("kurulansonsaat", 0);
                prefedit6.apply();
                startUpdate(context);
            }
        }
        // Alert delivery. "tip" 1 means the prayer time itself and 2 a warning before it;
        // "vakitSirasi" is the order of the time and "saat" its scheduled time.
        if (intent.getAction().equals("com.draverio.ezanvakti.NOTIFICATION_ALERT")) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            int uimodesy = 0;
            // TV and car UI modes send the alert to the TV path below instead of the usual
            // activity or notification.
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
                uimodesy = 1;
            }
            SharedPreferences prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            final int tip = intent.getExtras().getInt("tip");
            final long saat = intent.getExtras().getLong("saat");
            final int vakitSirasi = intent.getExtras().getInt("vakitSirasi");

            // This is the same "AYARLAR" file as prefs, read under a second name.
            SharedPreferences frkpref = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            boolean usalarm=frkpref.getBoolean("isusealarm",false);
            long uyarivaktikr=prefs.getLong("kurulansonsaat",0);
            int alertFrame=prefs.getInt("alert_frame",0);
            // On KitKat and later, the first time the current alarm arrives while the window is
            // still 0, the measured lateness becomes the window (an on-time arrival leaves it at
            // 0) and "hatacounter" is incremented either way.
            if(uyarivaktikr == saat && alertFrame == 0 && Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT ) {
                int frame = getAlertFrame(new Date().getTime(), saat);
                if (frame != 0) {
                    SharedPreferences.Editor prefedit10 = prefs.edit();
                    prefedit10.putInt("alert_frame", frame);
                    prefedit10.apply();
                }
                SharedPreferences.Editor prefedit6 = prefs.edit();
                int hatacounter = frkpref.getInt("hatacounter", 0);
                hatacounter = hatacounter + 1;
                prefedit6.putInt("hatacounter", hatacounter);
                prefedit6.apply();
            }
            final EzanSettings settings = new EzanSettings(context);
            // The widget refresh starts before the age check, so even a discarded alert refreshes
            // the widget.
            startUpdate(context);
            // Alerts more than 20 minutes past their time are dropped; both branches return.
            if (new Date().getTime() - saat> 20 * 60 * 1000 ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && uyarivaktikr==saat)
                    return;
                return;
            }

            else if (uimodesy!=0)
            {
                // On TV or car, the alert goes to TvService only when the screen is on or
                // "tvalarmswhenoff" is set; otherwise it falls through to the normal path below.
                boolean mustLight=prefs.getBoolean("tvalarmswhenoff",false);
                boolean isScreenOn=false;
                // isInteractive exists from API 20 (KITKAT_WATCH); older releases use isScreenOn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    isScreenOn = pm.isInteractive();
                } else {
                    isScreenOn = pm.isScreenOn();
                }
                if (isScreenOn || mustLight) {
                    context.startService(new Intent(context, TvService.class));
                    // The tv_uyari_verildi broadcast is posted 100 ms after startService on a
                    // Handler bound to the receiving thread's looper; the Runnable reads the final
                    // locals and the final intent parameter.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    Intent uyarintent = new Intent("com.draverio.ezanvakti.tv_uyari_verildi");
                                    uyarintent.putExtra("vakitAdi",intent.getExtras().getString("vakitAdi") );
                                    uyarintent.putExtra("vakitSirasi", vakitSirasi );
                                    uyarintent.putExtra("saat", saat );
                                    uyarintent.putExtra("tip", tip );
                                    context.sendBroadcast(uyarintent);
                                }
                            },
                            100);
                    return;
                }
            }

            // Only prayer-time alerts (tip 1) for any order except 2 can silence the phone ahead
            // of time.
            if ((tip==1)&&(vakitSirasi!=2)) {//Sadece Ezanlardan önce
                try{
                int beforeezantime=settings.getSilentMinutes(vakitSirasi);
                if (beforeezantime>0) {
                    // Silencing is skipped only when all three hold: Friday noon is excluded,
                    // Date.getDay() is 5 (Friday, counting Sunday as 0) and the order is 3.
                    if (settings.isFridayNoonExcluded()== false || new Date().getDay() != 5 || vakitSirasi != 3) {
                        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        // The current mode is read before it is changed, so the scheduled "Don"
                        // alarm carries it as "durum" and the Cuma_Ayar handler puts it back.
                        int ringerMode = am.getRingerMode();
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        } else {
                            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }

                        Calendar cal = Calendar.getInstance();
                        Date now = new Date();
                        // The restore time is now plus the silent minutes; for example 10 minutes
                        // adds 600000 ms.
                        now.setTime(now.getTime() + (beforeezantime * 60 * 1000));
                        cal.setTime(now);
                        Intent intent3 = new Intent("com.draverio.ezanvakti.Cuma_Ayar");
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.putExtra("action", "Don");
                        intent3.putExtra("durum", ringerMode);
                        // A fixed request code of 88888 with FLAG_UPDATE_CURRENT means a newer
                        // silence replaces any pending restore and its "durum".
                        PendingIntent pend = PendingIntent.getBroadcast(context, 88888, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // "isusealarm" on Lollipop or later uses setAlarmClock. Otherwise
                        // Marshmallow uses an exact alarm that also fires in idle, KitKat uses a
                        // zero-length window (exact), and older releases use plain set.
                        if (usalarm && Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                            am2.setAlarmClock(new AlarmManager.AlarmClockInfo(cal.getTimeInMillis(), pend), pend);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            am2.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pend);
                        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            am2.setWindow(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 0,pend);
                        }else {
                            am2.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pend);
                        }
                    }
                }

                }catch(Exception ex)
                {

                }
            }
            // Without notifications, tip 1 opens EzanOkuyanActivity and tip 2 opens
            // UyariVerenActivity, each only if that kind is enabled for this order. This path
            // returns before the widget broadcast at the end.
            if (settings.useNotifications() == false) {
                Intent intent2 = null;

                if (tip == 1) {
                    intent2 = new Intent(context, EzanOkuyanActivity.class);
                } else if (tip == 2) {
                    intent2 = new Intent(context, UyariVerenActivity.class);
                    //<--- Süre Uyarı Ekranı
                }
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent2.putExtra("vakitAdi", intent.getExtras().getString("vakitAdi"));
                intent2.putExtra("vakitSirasi", vakitSirasi);
                intent2.putExtra("saat", saat);
                if ((tip == 1 && settings.isEzanEnabled(vakitSirasi)) || (tip == 2 && settings.isWarningEnabled(vakitSirasi))) {
                    context.startActivity(intent2);
                }
                return;
            } else {
                // Notification path: tip 1 announces the prayer time, tip 2 announces a warning.
                if (tip == 1) {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
                        context.sendBroadcast(new Intent("com.draverio.ezanvakti.WEAR_UPDATE"));
                    String vakitadi = intent.getExtras().getString("vakitAdi");
                    Date vakittime = new Date();
                    // The time shown in the title comes from today's schedule. Order 1 uses imsak,
                    // or one hour (3600000 ms) before gunes when imsak is turned off; an order
                    // outside 1–6 keeps the current time.
                    switch (vakitSirasi) {
                        case 1: {
                            if (settings.useImsakTime()) {
                                vakittime.setTime(settings.getTodayTimes().getImsak().getTime());
                            } else {
                                vakittime.setTime(settings.getTodayTimes().getGunes().getTime() - (1000 * 60 * 60));
                            }
                            break;
                        }
                        case 2: {
                            vakittime = settings.getTodayTimes().getGunes();
                            break;
                        }
                        case 3: {
                            vakittime = settings.getTodayTimes().getOgle();
                            break;
                        }
                        case 4: {
                            vakittime = settings.getTodayTimes().getIkindi();
                            break;
                        }
                        case 5: {
                            vakittime = settings.getTodayTimes().getAksam();
                            break;
                        }
                        case 6: {
                            vakittime = settings.getTodayTimes().getYatsi();
                            break;
                        }
                    }
                    // Order 2 is neither recorded as "okunansonvakit" nor starts
                    // VaktindeKilService.
                    if (vakitSirasi != 2) {
                        SharedPreferences.Editor prefedit14 = prefs.edit();
                        prefedit14.putInt("okunansonvakit", vakitSirasi);
                        prefedit14.apply();
                        if (prefs.getBoolean("isvaktinde", false)) {
                            context.startService(new Intent(context, VaktindeKilService.class));
                        }
                    }
                    // Every prayer-time alert resets "kilinansonvakit" to 0.
                    SharedPreferences.Editor prefedit14 = prefs.edit();
                    prefedit14.putInt("kilinansonvakit", 0);
                    prefedit14.apply();
                    if (settings.isEzanEnabled(vakitSirasi)) {
                        showAlert(vakittime, vakitSirasi, vakitadi, context, tip, 0, settings.useMediaPlayer(), prefs.getBoolean("is24", true), settings.getEzanVariant());
                    }
                } else if (tip == 2) {
                    if (settings.isWarningEnabled(vakitSirasi)) {
                        String vakitadi = intent.getExtras().getString("vakitAdi");
                        // The cast applies to the millisecond difference before division, which
                        // then truncates; 570000 ms (9.5 min) gives 9, and the +1 makes it 10. An
                        // exact 10 minutes shows 11.
                        int minutes = (int) (settings.getNextVakit().getDate().getTime() - (new Date().getTime())) / (1000 * 60);
                        minutes = minutes + 1;
                        showAlert(new Date(), vakitSirasi, vakitadi, context, tip, minutes, settings.useMediaPlayer(), prefs.getBoolean("is24", true), settings.getEzanVariant());
                    }

                }

            }
            // Tells the widget to redraw after the notification path.
            context.sendBroadcast(new Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE"));
        }
        // Releases the lock here if its timeout has not already done so.
        if (wl.isHeld())
            wl.release();
    }

    /**
     * When "ses" is true, the sound is played directly through a MediaPlayer; otherwise a
     * notification is posted with the sound as its URI. The sound name comes from the tip and
     * order (tip 1 has no name for order 2, leaving it empty), and a positive variant number is
     * appended, e.g. "ogleezansesi" with 2 becomes "ogleezansesi2".
     */
    public void showAlert(Date vakittime, int vakitsirasi, String vakitadi, Context context, int tip, int minutes,boolean ses,boolean issaat24,int newaytemayezan){
        if(ses) {
            try {
                String file = "";
                if (tip == 1) {
                    if (vakitsirasi == 1)
                        file = "sabahezansesi";
                    if (vakitsirasi == 3)
                        file = "ogleezansesi";
                    if (vakitsirasi == 4)
                        file = "ikindiezansesi";
                    if (vakitsirasi == 5)
                        file = "aksamezansesi";
                    if (vakitsirasi == 6)
                        file = "yatsiezansesi";
                } else {
                    if (vakitsirasi == 1)
                        file = "imsakuyarisesi";
                    if (vakitsirasi == 2)
                        file = "gunesuyarisesi";
                    if (vakitsirasi == 3)
                        file = "ogleuyarisesi";
                    if (vakitsirasi == 4)
                        file = "ikindiuyarisesi";
                    if (vakitsirasi == 5)
                        file = "aksamuyarisesi";
                    if (vakitsirasi == 6)
                        file = "yatsiuyarisesi";
                }
                if (newaytemayezan>0) {
                    file = file + newaytemayezan;
                }
                MediaPlayer player = new SoundResolver(context).createPlayer(file);
                SharedPreferences prefs2 = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
                // "adjustringtone" (default true) plays on the ring stream, so ringer volume and
                // mode govern it; otherwise the music stream is used.
                if (prefs2.getBoolean("adjustringtone",true)) {
                    player.setAudioStreamType(AudioManager.STREAM_RING);
                } else {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                player.setLooping(false);
                player.prepare();
                player.start();
                // With "ezanduasi" on a tip 1 alert, the first player releases itself on
                // completion and starts R.raw.ezandua, which in turn releases itself; failures in
                // that chain are swallowed.
                if (prefs2.getBoolean("ezanduasi", false) && tip == 1) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mpy) {
                            mpy.release();
                            final MediaPlayer player2 = new MediaPlayer();
                            AssetFileDescriptor afd1 = context.getResources().openRawResourceFd(R.raw.ezandua);
                            try {
                                player2.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                                afd1.close();
                                player2.prepare();
                                player2.start();
                                player2.setLooping(false);
                                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        try {
                                            mp.release();
                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                            } catch (Exception ex) {

                            }
                        }
                    });
                } else {

                    // Without the follow-up sound, the player only releases itself when done.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mpy) {
                            try {
                                mpy.release();
                            } catch (Exception ex) {
                            }
                        }
                    });

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else{
            // Same name selection as the sound branch, used here to look up a notification sound
            // URI.
            String file = "";
            if (tip == 1) {
                if (vakitsirasi == 1)
                    file = "sabahezansesi";
                if (vakitsirasi == 3)
                    file = "ogleezansesi";
                if (vakitsirasi == 4)
                    file = "ikindiezansesi";
                if (vakitsirasi == 5)
                    file = "aksamezansesi";
                if (vakitsirasi == 6)
                    file = "yatsiezansesi";
            } else {
                if (vakitsirasi == 1)
                    file = "imsakuyarisesi";
                if (vakitsirasi == 2)
                    file = "gunesuyarisesi";
                if (vakitsirasi == 3)
                    file = "ogleuyarisesi";
                if (vakitsirasi == 4)
                    file = "ikindiuyarisesi";
                if (vakitsirasi == 5)
                    file = "aksamuyarisesi";
                if (vakitsirasi == 6)
                    file = "yatsiuyarisesi";
            }
            if (newaytemayezan>0) {
                file = file + newaytemayezan;
            }
            SoundResolver res = new SoundResolver(context);


            TimeFormatter tf=new TimeFormatter();
			//<---  ALARM BILDIRIMI
            Uri soundfile= res.getSoundUri(file);
            String vaktin = "";
            String aciklama="";
            int hazineid = 0;
            VakitInfo vakitInfo=new VakitInfo();
            final VakitRepository repository=new VakitRepository(context);
            try {
                // Date.getDay() runs 0–6 from Sunday, so the repository receives a day number from
                // 1 to 7.
                vakitInfo = repository.getVakitInfo(vakitsirasi, new Date().getDay() + 1);
            }catch(Exception ex)
            {

            }
            try
            {
                // If the lookup failed, vakitInfo keeps the new default object, and any error
                // reading it leaves the text and id empty or 0.
                hazineid=vakitInfo.getLandebexId();
                vaktin=vakitInfo.getText();
                aciklama=vaktin;
            }
            catch(Exception ex){
            }
            SharedPreferences prefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
            int localzaman=prefs.getInt("local",0);
            // Tip 2 notifications use order + 10 as their id, so a warning and the prayer alert
            // for the same time do not replace each other; for example order 3 gives ids 3 and 13.
            int newid=vakitsirasi;
            if (tip==2) {
                newid=newid+10;
            }
            Intent resultIntent = new Intent(context, LandebexGosterenActivity.class);
            resultIntent.putExtra("hazineid", hazineid);
            resultIntent.putExtra("notficicationid", vakitsirasi);

            // Request code 0 with FLAG_CANCEL_CURRENT gives every notification from here a fresh
            // PendingIntent carrying the current "hazineid".
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Build the notification

            NotificationCompat.Builder mBuilder;
            String vakititle="";
            if (tip == 1) {
                // Prayer alerts are titled with the formatted time followed by the "ezanivakti"
                // text; warnings use "vaktine" with the time's name and the minute count.
                vakititle=tf.format(vakittime, issaat24) + (context.getString(R.string.ezanivakti, vakitadi));
            }
            else
            {
                vakititle=(context.getString(R.string.vaktine, vakitadi, "" + minutes));
            }
            mBuilder = new NotificationCompat.Builder(context)
                    .setContentTitle(vakititle).setContentText(vaktin)
                    .setContentIntent(contentIntent)
                    .setSound(soundfile)
                    .setVibrate(new long[] { 0, 100, 0, 100 })
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle()
                            .bigText(aciklama.subSequence(0, aciklama.length())))
                    .setSmallIcon(R.drawable.small_icon);



            // The LED is on by default: 3000 ms on and 1000 ms off per cycle.
            if (prefs.getBoolean("isled", true)) {
                mBuilder.setLights(Color.parseColor("#d64805"), 3000, 1000);
            }

            // Marshmallow and later get the accent color and the alternate small icon.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mBuilder.setColor(context.getColor(R.color.bronz));
                mBuilder.setSmallIcon(R.drawable.small_icon_mm);

            }


            mBuilder.setAutoCancel(true);

            // The builder is wrapped in BigTextStyle again, and build() produces the notification
            // that is actually posted.
            Notification notification2 = new NotificationCompat.BigTextStyle(mBuilder)
                    .bigText(aciklama.subSequence(0, aciklama.length()))
                    .build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(newid, notification2);

            // A background sync only runs when "local" is below 2 or equals 15, and either no info
            // came back or a random 0–9 equals the order; for orders 1–6 that is a 1 in 10 chance
            // per alert, and only while the network is connected.
            if(localzaman<2|| localzaman==15){
                Random random=new Random();
                if (vakitInfo ==null || vakitsirasi==random.nextInt(10)) {
                    if (NetworkChecker.isConnected(context)) {
                        Thread temp=new Thread(){
                            public void run(){
                                repository.syncVakitInfo(repository.getLocationKey(), VakitCodeMapper.map(localzaman));
                            }
                        };
                        temp.start();
                    }
                }
            }
        }
    }
}
