/*
 * A foreground service that fetches prayer times for the active city once and then stops. onCreate
 * first puts up an ongoing low-importance notification, then either stops at once or starts
 * PrayerTimesDownloader.fetchTimesAsync with the city and slot read from PrayerTimes. Success and
 * failure both post message 0 to stopHandler, which takes the notification down and ends the
 * service.
 */
package com.draverio.ezanvakti;

import app.landebex.LoadCallback;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.util5.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

public class VakitYuklemeServisi extends Service {

	public Notification notification;
	/**
	 * Set only after a fetch has been started; onCreate checks it before fetching.
	 */
	public boolean started = false;
	
	/**
	 * Both steps sit in one catch, so a throw from stopForeground also skips stopSelf and is only
	 * printed.
	 */
	public Handler stopHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
        	if (msg.what == 0){
        		try
        		{
	        		stopForeground(true);
	        		stopSelf();
        		}
        		catch(Throwable thr){
        			thr.printStackTrace();
        		}
        	}
        }
    };  

    public final void buildForegroundNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ongoing_channel_id");

            notificationBuilder.setSmallIcon(R.drawable.ic_stat_ezanvakti_bildirim);

            notificationBuilder.setContentText(getString(R.string.screen));

            // 1 is NotificationCompat.VISIBILITY_PUBLIC, matching the channel's lockscreen setting
            // below.
            notificationBuilder.setVisibility(1);

            notificationBuilder.setContentIntent(null);

            final String channelName = getString(R.string.upd);

            // Notification channels exist from API 26, the first level above N_MR1; the builder's
            // channel id and this channel's id are the same string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                final String CHANNEL_ID = "ongoing_channel_id";
                notificationBuilder.setChannelId(CHANNEL_ID);
                final NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW);

                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                channel.setBypassDnd(false);
                channel.setShowBadge(false);

                notificationManager.createNotificationChannel(channel);
            }

            notification = notificationBuilder.build();
            // Plain assignment replaces any flags the builder set, leaving only
            // FLAG_ONGOING_EVENT.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public final void startForegroundNotification() {
       buildForegroundNotification();

       startForeground(776, notification);
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
   	public void onCreate() {
    	super.onCreate();

        // The notification goes up before the connection check, so the service is in the
        // foreground even on the path that stops at once.
        startForegroundNotification();

        // The service stops without fetching when isConnectedOrTv is false or a fetch was
        // already started.
        if (!AppUtils.isConnectedOrTv(getApplicationContext()) || started){
        	this.stopSelf();

            return;
        }

        final PrayerTimes prayerTimes = new PrayerTimes(getApplicationContext());

        PrayerTimesDownloader.fetchTimesAsync(this, prayerTimes.city, prayerTimes.cityIndex, new LoadCallback() {
            @Override
            public void onSuccess() {
                stopHandler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure() {
                stopHandler.sendEmptyMessage(0);
            }
        });

        started = true;

    }
}
