/*
 * Plays a prayer-time alarm or warning sound in a foreground service and then stops itself.
 * onStartCommand goes to the foreground and registers a receiver for a stop broadcast. It then
 * checks four intent extras and a five-minute window around the alarm time, and builds a
 * preference key that chooses the sound. Next it sets the audio stream and volume and starts
 * playback, with an optional face-down mute from the accelerometer. When playback completes, it
 * either chains a second sound through playAzanSound or finishes. Every exit path, including early
 * returns that post message 0 to the handler, ends in releaseAndStop, which puts back any saved
 * volume, drops the notification and calls stopSelf.
 */
package com.draverio.ezanvakti.servisler;

import app.text.StringUtil;

import app.landebex.DateUtils;
import app.landebex.AlertSoundPicker;
import app.landebex.PrayerTimes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.draverio.ezanvakti.R;

import java.io.File;
import java.util.Date;

import androidx.core.app.NotificationCompat;

public class OnlyVoiceService  extends Service {

    /**
     * Used for both startForeground and notify, so each later notify or cancel targets the same
     * notification.
     */
    public int notificationId = 981;

    /**
     * Set in onDestroy so the stop receiver ignores broadcasts that arrive after teardown.
     */
    public boolean destroyed = false;
    public String title ="voice_service";
    public SensorManager sensorManager;
    public Sensor sensor;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no volume was changed; restoreVolume writes the saved level back and resets this to
     * -1, so repeated calls do nothing.
     */
    public int savedVolume = -1;
    public PowerManager.WakeLock wakeLock;
    public boolean hasSensor;
    public boolean easyMute;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Set to 2 plus the "volumeas" preference, e.g. 0 gives 2 and 4 gives 6; the value 6 selects
     * the STREAM_MUSIC path in onStartCommand.
     */
    public int volumeStream;
    /**
     * Percentage scaled by 0.01 into player volume, e.g. 50 gives 0.5f on each channel.
     */
    public int appVolume = 50;


    // cihaz ters çevrilince sesi kes
    public final SensorEventListener flipListener = new SensorEventListener() {
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Z acceleration divided by the vector length gives the cosine between the z axis and
            // the measured force; the 1e-6 keeps the divisor above zero when all values are 0.
            final double pitch = event.values[2]
                    / Math.sqrt(Math.pow(event.values[0], 2)
                    + Math.pow(event.values[1], 2)
                    + Math.pow(event.values[2], 2) + 1e-6);
            // Below -0.95 means the z axis is within about 18 degrees of pointing the opposite
            // way, i.e. the device lies face down.
            if (pitch < -0.95) {
                try {
                    try {
                        // Unregistering first stops further sensor events from repeating the stop
                        // sequence.
                        sensorManager.unregisterListener(flipListener);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    restoreVolume();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    releaseAndStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };






    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After onDestroy the receiver may still get a late broadcast; it is ignored.
            if (destroyed) return;
                switch (intent.getAction()) {
                    case "com.draverio.ezanvakti.notification.ses.stop":
                        try {
                            if(mediaPlayer!=null){
                               
                                // stop() is only called while playing, but the player is released
                                // either way.
                                if(mediaPlayer.isPlaying()){
                                    mediaPlayer.stop();
                                }

                                mediaPlayer.release();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        releaseAndStop();
                        break;
                }
        }
    };


    /**
     * Message 0 is posted with a 100 ms delay on every early exit, so releaseAndStop runs after
     * onStartCommand has returned.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        releaseAndStop();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Set first so the stop receiver ignores broadcasts during teardown.
        destroyed=true;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        try {
            // Throws when releaseAndStop already unregistered the receiver; the exception is
            // ignored.
            unregisterReceiver(stopReceiver);
        } catch (Exception e) { }

        try {
            if (easyMute && hasSensor) {
                sensorManager.unregisterListener(flipListener);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        super.onDestroy();
    }






    /**
     * Error listener for the first player; returning true marks the error handled, so MediaPlayer
     * does not also call the completion listener.
     */
    public final boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        releaseAndStop();
        return  true;
    }








    /**
     * Called when the first sound completes with the chained option on; it releases that player
     * and plays a second sound from a file in the first external media directory, or from a raw
     * resource when that file is absent.
     */
    public final void playAzanSound(MediaPlayer player){
        PowerManager pm;
        try {
            pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ezanvakti:voice");
                // Timed wake lock that releases itself after 1000 ms; releaseAndStop checks
                // isHeld, so an expired lock is not released twice.
                wakeLock.acquire(1000); // 1 sn yeterli
            }
        } catch (Exception e) {
        }

        player.stop();
        // The completion listener is cleared before release so the old player cannot call back
        // into this chain.
        player.setOnCompletionListener(null);
        player.release();



        mediaPlayer=new MediaPlayer();
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);

        final Resources rrr=getResources();

        mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlaybackError(mp, what, extra));
        try{
            File ozelIsim=new File(getExternalMediaDirs()[0].getAbsoluteFile() +  "/"
                    + "Azan_pray.mp3");
            if(ozelIsim.exists()){
                mediaPlayer.setDataSource(ozelIsim.getAbsolutePath());
            }else{
                AssetFileDescriptor file = rrr.openRawResourceFd(R.raw.hafiz);
                mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(), file.getLength());
            }
            // Synchronous prepare; an unreadable file or resource throws here and the catch stops
            // the service.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(ppp -> onPlaybackComplete(ppp));


        }catch (Exception ex){
            releaseAndStop();
        }
    }

    /**
     * Completion listener of the second player: puts the volume back, removes the flip listener,
     * frees the player and stops the service.
     */
    public final void onPlaybackComplete(MediaPlayer mp) {

        try {
            restoreVolume();
            try {
                if (easyMute && hasSensor) {
                    sensorManager.unregisterListener(flipListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulled so no later path stops this released player again.
            mediaPlayer = null;
        } catch (Exception ex) {

        }

        
        releaseAndStop();
    }

    
    /**
     * Error listener of the second player; it does the same cleanup as completion and returns
     * true, so completion is not also called.
     */
    public final boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        try {
            restoreVolume();
            try {
                if (easyMute && hasSensor) {
                    sensorManager.unregisterListener(flipListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception ex) {

        }

        releaseAndStop();
        return true;
        
    }


    /**
     * Completion listener of the first player when no second sound is chained.
     */
    public final void onSoundFinished(MediaPlayer mp) {

        try {
            if (easyMute && hasSensor) {
                sensorManager.unregisterListener(flipListener);
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception exx) {
                releaseAndStop();
                return;
            }
        }

        try {
            restoreVolume();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception ex) {
        }

        releaseAndStop();
    }

    public final void restoreVolume() {
        if (savedVolume != -1) {
            AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Writes to stream 2 when volumeStream is 2 and to stream 3 otherwise, matching where
            // onStartCommand saved savedVolume.
            int streamType = (volumeStream != 2) ? 3 : 2;
            am.setStreamVolume(streamType, savedVolume, 0);
            savedVolume = -1;
        }
    }

    /**
     * Builds an ongoing minimum-priority notification whose tap and action button both send the
     * stop broadcast; failures are only printed.
     */
    public final void showNotification() {
        try {
            notificationManager = null;
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent("com.draverio.ezanvakti.notification.ses.stop");


            int flag=PendingIntent.FLAG_CANCEL_CURRENT;

            // On API 31 and above a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.R){
                flag=PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            }

            PendingIntent button = PendingIntent.getBroadcast(this, 3, intent, flag);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "silent_notification");
            notificationBuilder.setSmallIcon(R.drawable.ss);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentIntent(button);
            notificationBuilder.setSound(null);
            notificationBuilder.setPriority(-2); // NotificationCompat.PRIORITY_MIN
            notificationBuilder.addAction(R.drawable.sss, getString(R.string.stoper), button);
            // Channels exist from API 26; the channel is created on every call with the same id.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            	String _id="silent_notification";
            	String _name="silent_notification";
                notificationBuilder.setChannelId(_id);

                NotificationChannel channel = new NotificationChannel(_id, _name, NotificationManager.IMPORTANCE_MIN);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setBypassDnd(false);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
            
            notification = notificationBuilder.build();
            // Replaces the builder's flags with FLAG_ONGOING_EVENT only.
            notification.flags=android.app.Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        SharedPreferences pre=null;

        int vakit=1;
        AlertSoundPicker soundPicker=null;
        AudioManager audioManager=null;

        int sdkver=Build.VERSION.SDK_INT;

        // Runs before any early return, so the service is already in the foreground on every exit
        // path.
        startForegroundNotification();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.notification.ses.stop");
        try {
            if (sdkver>=26) {
                // Registers the receiver that the notification's PendingIntent reaches through the
                // stop action.
                registerReceiver(stopReceiver, filter,RECEIVER_EXPORTED);
            }
            else{
                registerReceiver(stopReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            hasSensor = sensor != null;
        }

        pre=getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        // A null intent or any missing extra ends the service through the delayed stop without
        // playing.
        if (intent == null) {
            handler.sendEmptyMessageDelayed(0, 100L);
            return Service.START_NOT_STICKY;

        }
        else{
             if(!intent.hasExtra("vakitSirasi")){handler.sendEmptyMessageDelayed(0, 100L);return Service.START_NOT_STICKY;}
             vakit= intent.getExtras().getInt("vakitSirasi", 1);//alarm vakti 
             
             if(!intent.hasExtra("tip")){handler.sendEmptyMessageDelayed(0, 100L);return Service.START_NOT_STICKY;}
             int alarmtip= intent.getExtras().getInt("tip", 1); // namazvakti 1 mi yoksa bildirim vakti mi
             
             if(!intent.hasExtra("saat")){handler.sendEmptyMessageDelayed(0, 100L);return Service.START_NOT_STICKY;}
             long vaktisaat=intent.getExtras().getLong("saat"); 
             
             if(!intent.hasExtra("vakitAdi")){handler.sendEmptyMessageDelayed(0, 100L);return Service.START_NOT_STICKY;}
             String vaktvakitAdi=intent.getExtras().getString("vakitAdi");
             
             // Milliseconds between now and the alarm time; for example, an alarm delivered 6
             // minutes late gives 360,000, which is above 300,000, so nothing plays and the stop
             // at the end runs.
             long tt = new Date().getTime() - vaktisaat;
             if(Math.abs(tt)<=300000L){// 5 dakikadan kisa so yolla
                try{
                	
                    String sesadi="";
                // Type 1 has no key for vakit 2, so that case keeps an empty key before the
                // profile suffix.
                if (alarmtip==1) {
                    if (vakit == 1) sesadi = "sabahezansesi";
                    if (vakit == 3) sesadi = "ogleezansesi";// ogledir
                    if (vakit == 4) sesadi = "ikindiezansesi";//ikindi
                    if (vakit == 5) sesadi = "aksamezansesi";//aksam
                    if (vakit == 6) sesadi = "yatsiezansesi";//yatsi
                }else {
                    if (vakit == 1) sesadi = "imsakuyarisesi";
                    if (vakit == 2) sesadi = "gunesuyarisesi";
                    if (vakit == 3) sesadi = "ogleuyarisesi";// ogledir
                    if (vakit == 4) sesadi = "ikindiuyarisesi";//ikindi
                    if (vakit == 5) sesadi = "aksamuyarisesi";//aksam
                    if (vakit == 6) sesadi = "yatsiuyarisesi";//yatsi
                }
              PrayerTimes ayar=new PrayerTimes(this);
              int iddd=ayar.profileId;  
              if(iddd>0){
                // Appends the profile id, e.g. "ogleezansesi" with profile 2 becomes
                // "ogleezansesi2".
                sesadi+=iddd+"";
              }
              soundPicker=new AlertSoundPicker(this);
              int removeamziksabah=pre.getInt(sesadi, 0);
                             // A stored -99 for this key means the sound is switched off, so the
                             // service stops without playing.
                             if(removeamziksabah==-99){
                                 handler.sendEmptyMessageDelayed(0, 100L);
                                 return Service.START_NOT_STICKY;
                             }
                             mediaPlayer= soundPicker.createPlayer(sesadi,"AYARLAR", ayar.city.label);
                            mediaPlayer.setOnErrorListener((mp, w, extra) -> onPlayerError(mp, w, extra));

                            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                  this.volumeStream = 2 + pre.getInt("volumeas", 0);
                  this.appVolume = pre.getInt("appsepesificvolume", this.appVolume);
                  this.easyMute = pre.getBoolean("easy_mute", false);
                  // Music mode saves the current music volume, sets it to two thirds of the
                  // maximum (e.g. 15 * 2 / 3 = 10), then scales the player by appVolume.
                  if (volumeStream == 6) {
                      this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                      int master = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2) / 3;
                      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, master, 0);
                      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                      float volScale = appVolume * 0.01f;
                      mediaPlayer.setVolume(volScale, volScale);
                  } else {
                      // Stream type must be set before prepare, which runs further down.
                      mediaPlayer.setAudioStreamType(volumeStream);
                  }

            // If the ringer is not normal and silentDelay is 2, stream 2 is raised to a third of
            // its maximum (e.g. 7 / 3 = 2); otherwise a stream at volume 0 means no sound and the
            // service stops.
            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL &&
                    ayar.silentDelay ==2) {
                if (this.volumeStream == 2) {
                    this.savedVolume = audioManager.getStreamVolume(this.volumeStream);
                    audioManager.setStreamVolume(this.volumeStream,
                            audioManager.getStreamMaxVolume(this.volumeStream) / 3, 0);
                }
            } else if (audioManager.getStreamVolume(this.volumeStream) == 0) {
                handler.sendEmptyMessageDelayed(0, 100L);
                return Service.START_NOT_STICKY;
            }

                             mediaPlayer.setLooping(false);
                             mediaPlayer.prepare();
                             mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
                             mediaPlayer.start();
                             // The flip listener is only registered when an accelerometer exists
                             // and the easy_mute preference is on.
                             if (hasSensor&&easyMute) {
        						    sensorManager.registerListener(flipListener, sensor,SensorManager.SENSOR_DELAY_NORMAL);
                      }

                // With "ezanduasi" on and type 1, completion chains into playAzanSound; otherwise
                // it goes to onSoundFinished.
                if(pre.getBoolean("ezanduasi", false)&&alarmtip==1){
                    mediaPlayer.setOnCompletionListener(p -> playAzanSound(p));
                }
                else{
                    mediaPlayer.setOnCompletionListener(p -> onSoundFinished(p));
                }
                           
               }

               catch (Exception ex){

                   // Any failure in picking, preparing or starting the player ends the service.
                   ex.printStackTrace();
                   handler.sendEmptyMessageDelayed(0, 100L);
                   return Service.START_NOT_STICKY;
               }
               
               
             if(alarmtip==1){
             // Type 1 title: the alarm time, formatted with the "is24" preference, plus the named
             // time.
             title=DateUtils.formatTime(new Date(vaktisaat),pre.getBoolean("is24",true))+" "+getString(R.string.b_s_vakit, vaktvakitAdi);
             }
             else{
              // Warning title: minutes until the next prayer using integer division plus one, e.g.
              // 125,000 ms gives 2 + 1 = 3.
              title=getString(R.string.b_s_uyari, vaktvakitAdi,""+((int)StringUtil.millisUntil((new PrayerTimes(this)).getNextPrayer().nextPrayerDate.getTime())/60000+1));

             }
            
             // Same notification id, so this replaces the notification shown at start with the new
             // title.
             showNotification();

             return Service.START_NOT_STICKY;

             }  
        }
        
        // Reached only when the alarm time is outside the five-minute window.
        handler.sendEmptyMessageDelayed(0, 100L);
        return Service.START_NOT_STICKY;

    }



    
    public final void startForegroundNotification() {
         
         // showNotification fills the notification field that startForeground needs.
         showNotification();
        

        try {
        // Failures here are only printed, so playback still goes on after a failed foreground
        // start.
        startForeground(notificationId, notification);
        } catch(Exception ee){
        	
        	ee.printStackTrace();
        	
        }

        
    }


    /**
     * Reached from many paths, possibly more than once. Each step tolerates repeats: the volume is
     * restored only once, the wake lock is checked with isHeld and unregister errors are swallowed.
     */
    public final void releaseAndStop() {
        try { restoreVolume(); } catch (Exception ignored) { }
        try {
            PowerManager.WakeLock pm = this.wakeLock;
            if (pm != null&&pm.isHeld()) {
                this.wakeLock.release();
            }
        } catch (Exception e) { }
        // Cancelled both before and after stopForeground(true), which itself removes the
        // foreground notification.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        stopForeground(true);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        try { unregisterReceiver(stopReceiver); } catch (Exception ignored) { }
        // stopSelf leads to onDestroy, which repeats the receiver and sensor cleanup and ignores
        // errors from steps already done.
        stopSelf();
    }
}
