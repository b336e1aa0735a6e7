/*
 * Shows a prayer-time alert as a small top-right overlay and plays its sound, while running as a
 * foreground service. onStart loads the preferences, takes a short wake lock, builds the overlay
 * layout params and enters the foreground. If the intent carries the alert action, it reads the
 * extras and calls showAlertAndPlay. That method fills the overlay and starts a player whose
 * completion goes to onEzanCompleted, which for tip 1 with ezanDuasiOkundu chains a second
 * recording to onDuaCompleted. The ending paths post message 1 after ezanSonrasicalmaSuresi ms,
 * and the handler then calls releaseResources, unless onDestroy has already set stopService.
 */
package com.draverio.ezanvakti.servisler;

import app.text.StringUtil;

import app.landebex.AlertSoundPicker;
import app.landebex.PrayerTimes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

/**
 * Foreground service that shows a top-right overlay and plays a prayer-time sound. Only intents
 * with action com.draverio.ezanvakti.tv_uyari_verildi and a vakitAdi extra start an alert.
 */
public class TvService extends Service {

    /**
     * Partial wake lock taken in onStart with a 2000 ms timeout; releaseResources releases it only
     * if it is still held.
     */
    public WakeLock wl;

    public SharedPreferences prefs;
    public LayoutParams layoutParams;

    public LinearLayout ll;
    public PrayerTimes prayerTimes;

    public WindowManager windowManager;

    public NotificationManager notificationManager;
    public MediaPlayer mediaPlayer;
    public Notification notification;

    public long alarmTime;

    /**
     * Notification id passed to startForeground.
     */
    public int id = 990;
    public CharSequence name;
    public String vakitAdi;
    public String CHANNEL_ID = "ongoing_channel_id";
    /**
     * -1 until an alert intent sets it; a value with no matching branch in showAlertAndPlay leaves
     * the sound key as the empty string.
     */
    public int vakitSirasi = -1;
    /**
     * 1 selects the ezan sound keys and the ezan_baslamistir text, 2 the uyari keys and the
     * son_dakika text; any other value leaves both text and sound empty.
     */
    public int tip = 0;
    public int local = 0;

    /**
     * Read from the ezanduasi preference only when tip is 1; when true, onEzanCompleted plays a
     * second recording before the overlay is removed.
     */
    public boolean ezanDuasiOkundu = false;
    /**
     * Delay in milliseconds before message 1 removes the overlay: 3000 ms, so it stays 3 seconds
     * after the sound ends.
     */
    public int ezanSonrasicalmaSuresi = 3000;
    /**
     * Set by onDestroy so that a delayed message 1 that arrives after the service is destroyed
     * does nothing.
     */
    public boolean stopService = false;

    // Removes the overlay and releases the player when message 1 arrives.
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (stopService)
                return;
            switch (message.what) {
                case 1:

                    releaseResources();

                    break;

            }
        }
    };


    /**
     * Tears down one alert in this order: detach ll from the window, clear its children, release
     * the wake lock, then stop and release the player. All steps share one try block, so an
     * exception in one step skips the steps after it and is swallowed.
     */
    public final void releaseResources() {

        try {

            if (ll != null) windowManager.removeView(ll);
            ll.removeAllViews();

            if (wl.isHeld())
                wl.release();


            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }

    }

    /**
     * stopService is set first so that pending handler messages become no-ops. The overlay and the
     * player are handled in separate try blocks, so a failure in one does not skip the other.
     */
    @Override
    public void onDestroy() {
        stopService = true;
        // stopForeground(true) also removes the ongoing notification.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        try {
            if (this.ll != null) this.windowManager.removeView(this.ll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Started service only: returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent arg0) {

        return null;
    }

    /**
     * Runs on every start, so the fields are refilled each time; ll is kept between starts and
     * reused.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        try {

            // If this throws, for example because the application object is not an
            // EzanVaktiApplication, the AYARLAR preferences file is opened directly.
            prefs = ((EzanVaktiApplication) getApplication()).prefs;
        } catch (Exception e) {
            prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE);

        }
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // The 2000 ms timeout lets the lock lapse by itself even if releaseResources never
                // runs.
                wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ezanvakti:tv");
                wl.acquire(2000);
            }

        } catch (Exception e) {

        }

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Created once and reused; showAlertAndPlay clears its children before adding the new
        // layout.
        if (ll == null)
            ll = new LinearLayout(getApplicationContext());

        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_TOAST. FLAG_NOT_FOCUSABLE lets key input reach the window behind.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new LayoutParams(

                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.TYPE_APPLICATION_OVERLAY,
                    LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new LayoutParams(

                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.TYPE_TOAST,
                    LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        local = prefs.getInt("local", 1);

        // Pins the overlay to the top-right corner, 30 px below the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 30;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        name = getString(R.string.app_name);

        // Runs before the action check, so every start enters the foreground, whether or not the
        // intent carries an alert.
        startWorkingAsForegroundService();

        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.draverio.ezanvakti.tv_uyari_verildi")) {

            prayerTimes = new PrayerTimes(this);

            if (intent.hasExtra("vakitAdi")) {
                try {

                    // getInt gives 0 for a missing key, and 0 matches no sound branch.
                    vakitSirasi = intent.getExtras().getInt("vakitSirasi");
                    alarmTime = intent.getExtras().getLong("saat");
                    vakitAdi = intent.getExtras().getString("vakitAdi");

                    tip = intent.getExtras().getInt("tip");

                    // For other tip values, ezanDuasiOkundu keeps whatever value it already had.
                    if (tip == 1) {
                        ezanDuasiOkundu = prefs.getBoolean("ezanduasi", false);
                    }

                    showAlertAndPlay();
                } catch (Exception eq) {
                    // No player could be made: the overlay is taken down as after playback.
                    handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);
                }
            }

        }
    }

    /**
     * Chooses a sound key and text from tip and vakitSirasi, shows the overlay, and replaces any
     * previous player with a new one from AlertSoundPicker. An exception from createPlayer or the
     * listener calls after it propagates to the catch in onStart.
     */
    public final void showAlertAndPlay() {
        String alertText = "";
        String sound = "";

        AlertSoundPicker sp = new AlertSoundPicker(TvService.this);

        // For tip 1 there is no key for vakitSirasi 2; tip 2 covers 1 to 6.
        if (tip == 1) {


            if (vakitSirasi == 1)
                sound = "sabahezansesi";
            if (vakitSirasi == 3)
                sound = "ogleezansesi";
            if (vakitSirasi == 4)
                sound = "ikindiezansesi";
            if (vakitSirasi == 5)
                sound = "aksamezansesi";
            if (vakitSirasi == 6)
                sound = "yatsiezansesi";

            alertText = getString(R.string.ezan_baslamistir, vakitAdi);


        } else if (tip == 2) {


            if (vakitSirasi == 1)
                sound = "imsakuyarisesi";
            if (vakitSirasi == 2)
                sound = "gunesuyarisesi";
            if (vakitSirasi == 3)
                sound = "ogleuyarisesi";
            if (vakitSirasi == 4)
                sound = "ikindiuyarisesi";
            if (vakitSirasi == 5)
                sound = "aksamuyarisesi";
            if (vakitSirasi == 6)
                sound = "yatsiuyarisesi";

            // The StringUtil.millisUntil value for the next prayer date is cast to int and divided
            // by 60000 with truncation, and then 1 is added. For example, 125000 gives 2 + 1 = 3.
            // The + "" passes it as a String.
            alertText = getString(R.string.son_dakika, vakitAdi, (((int) StringUtil.millisUntil(prayerTimes.getNextPrayer().nextPrayerDate.getTime())) / 60000) + 1 + "");
        }

        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; ll is the only container it is added to.
            View layout = inflater.inflate(R.layout.alert, null);
            TextView alertTV = layout.findViewById(R.id.tv_alert);
            TextView next1 = layout.findViewById(R.id.tv_left);
            TextView next2 = layout.findViewById(R.id.tv_right);

            alertTV.setText(alertText);
            next1.setText(null);
            next2.setText(null);

            // Drops the layout of an earlier alert, because ll is reused.
            ll.removeAllViews();
            ll.addView(layout);

            Animation sett = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
            ll.setAnimation(sett);
            ll.startLayoutAnimation();

            try {
                // If ll is still attached from an earlier alert, addView throws and the error is
                // only printed; the already attached ll shows the new layout.
                windowManager.addView(ll, layoutParams);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

        } catch (Exception eee) {
            eee.printStackTrace();
        }

        try {
            // Frees the player of an earlier alert before the field is overwritten.
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = sp.createPlayer(sound, "AYARLAR", prayerTimes.city.label);
        // Returning true marks errors as handled, so MediaPlayer does not call the completion
        // listener after an error.
        mediaPlayer.setOnErrorListener((arg0, arg1, arg2) -> true);
        mediaPlayer.setLooping(false);
        try {
            mediaPlayer.setVolume(0.5f, 0.5f);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // An unprepared player never completes, so the overlay is taken down from here.
            handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);
            return;
        }

        // Cancels a removal scheduled by an earlier alert, so it cannot take down the overlay
        // while this sound plays.
        handler.removeMessages(1);

        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        // Set after prepare and before start, so the completion chain begins only for a player
        // that actually started.
        mediaPlayer.setOnCompletionListener((arg0) -> onEzanCompleted(arg0));

        mediaPlayer.start();
    }

    /**
     * For tip 2, and for tip 1 without ezanDuasiOkundu, it schedules the overlay removal and frees
     * the player. For tip 1 with ezanDuasiOkundu, it plays the raw recording at 0.3 volume and
     * passes completion on to onDuaCompleted.
     */
    public final void onEzanCompleted(MediaPlayer mp) {


        if (tip == 2) {

            handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);
            try {
                mediaPlayer.release();

            } catch (Exception e) {
            }
            return;
        }


        if ((ezanDuasiOkundu == false && tip == 1) || tip == 2) {
            handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);
            try {
                mediaPlayer.release();

            } catch (Exception e) {
            }
            return;
        }


        if (ezanDuasiOkundu == true && tip == 1) {
            try {
                mediaPlayer.release();
                mediaPlayer.setOnCompletionListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            // The descriptor is only needed until setDataSource returns, which is why the finally
            // block below can close it.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.duayisesigirilmezansonrasi);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.setVolume(0.3f, 0.3f);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener((arg0) -> onDuaCompleted(arg0));
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Playback of the second recording failed to start, so no completion will come and
                // the overlay removal is scheduled here.
                handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);
            } finally {
                try {
                    afd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Final step of the tip 1 chain: schedules the overlay removal and frees the second player.
     */
    public final void onDuaCompleted(MediaPlayer mp) {
        handler.sendEmptyMessageDelayed(1, ezanSonrasicalmaSuresi);

        try {
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * buildNotification must run first because startForeground uses this.notification. If building
     * failed, notification may be null and the exception from startForeground is only printed.
     */
    public final void startWorkingAsForegroundService() {

        buildNotification();

        try {
            int ONGOING_NOTIFICATION_ID = this.id;
            startForeground(ONGOING_NOTIFICATION_ID, this.notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the ongoing notification that opens HolderActivity. Any exception is swallowed and
     * leaves notification at its previous value, which is null on the first call.
     */
    public final void buildNotification() {
        try {

            Intent notificationIntent = new Intent(this, HolderActivity.class);

            PendingIntent pendingIntent;

            // Above API 30 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
            // there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                pendingIntent = PendingIntent.getActivity(this, 20, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else pendingIntent = PendingIntent.getActivity(this, 20, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText("Alert")
                    .setSound(null);

            String groupId = "ongoing_group";
            builder.setGroup(groupId);

            // Channels exist from API 26. IMPORTANCE_LOW makes this channel silent, and
            // re-creating an existing channel id does not change the importance the system has
            // stored.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                builder.setChannelId(CHANNEL_ID);
                name = getString(R.string.app_name);

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setBypassDnd(true);
                notificationChannel.setShowBadge(false);

                notificationManager.createNotificationChannel(notificationChannel);
            }


            this.notification = builder.build();

        } catch (Exception ex) {
        }
    }


}
