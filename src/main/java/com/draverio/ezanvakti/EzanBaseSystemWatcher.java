/*
 * Keeps home-screen widgets current while the "isongoing" setting is off, by broadcasting
 * DKEZAN_WIDGET_UPDATE whenever handler message 0 is handled. TimeTickReceiver posts that message
 * on each minute tick while the device is interactive. ScreenStateReceiver unregisters the tick
 * receiver when the screen goes off. When the screen comes on, it re-registers the tick receiver
 * and schedules a refresh 300 ms later. A local close_base_widget broadcast, also routed to
 * ScreenStateReceiver, stops the service, and onDestroy then removes the receivers and the pending
 * refresh.
 */
package com.draverio.ezanvakti;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import broadcast.LocalBroadcast;

import java.util.Date;

public class EzanBaseSystemWatcher extends Service {
    public ScreenStateReceiver screenReceiver;
    public TimeTickReceiver timeTickReceiver;
    /**
     * Stays null until onCreate; while null, both receivers treat the device as interactive.
     */
    public PowerManager powerManager = null;
    public Date startDate;
    public boolean paused = false;
    public boolean ongoingDisabled = false;
    /**
     * Created during field initialisation, so it uses the looper of the thread constructing the
     * service. Only what == 0 produces a broadcast; other message codes do nothing here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    sendBroadcast(new Intent("com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE"));
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    };

    public class ScreenStateReceiver extends BroadcastReceiver {

        /**
         * Pending messages are cleared and minute ticks stop while the screen is off; an error
         * from unregistering an unregistered receiver is ignored.
         */
        private void onScreenOff() {
            try {
                handler.removeMessages(1);
                handler.removeMessages(5);
                unregisterReceiver(timeTickReceiver);
            } catch (Exception e) {
            }
        }

        /**
         * Removing message 0 before re-posting it makes rapid SCREEN_ON events collapse into one
         * refresh 300 ms after the last one.
         */
        private void onScreenOn() {
            try {
                handler.sendEmptyMessageDelayed(5, 5000);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 300);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_TICK");
                try {
                    // The receiver is unregistered first, ignoring the error when it was not
                    // registered, so it ends up registered once.
                    unregisterReceiver(timeTickReceiver);
                } catch (Exception e) {
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        registerReceiver(timeTickReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        registerReceiver(timeTickReceiver, intentFilter);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int actionIndex = -1;
                // The hash code picks a candidate case and equals confirms it, because different
                // strings can share a hash. Any other action leaves actionIndex at -1 and nothing
                // happens; a null action throws and is swallowed.
                switch (intent.getAction().hashCode()) {
                    case -2128145023:
                        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                            actionIndex = 0;
                            break;
                        }
                        break;
                    case -181308827:
                        if (intent.getAction().equals("com.draverio.ezanvakti.close_base_widget")) {
                            actionIndex = 2;
                            break;
                        }
                        break;
                    case -1454123155:
                        if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                            actionIndex = 1;
                            break;
                        }
                        break;
                }
                if (actionIndex == 0) {
                    onScreenOff();
                } else if (actionIndex == 1) {
                    // A SCREEN_ON that arrives while the PowerManager reports the device as not
                    // interactive is ignored.
                    if (powerManager == null || powerManager.isInteractive()) {
                        onScreenOn();
                    }
                } else if (actionIndex == 2) {
                    // Stopping the service leads to onDestroy, which removes the receivers.
                    EzanBaseSystemWatcher.this.stopSelf();
                }
            } catch (Exception e) {
            }
        }

        public ScreenStateReceiver() {
        }
    }

    public class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Removing message 0 first cancels a delayed refresh posted by onScreenOn, so a
                // tick and a screen-on close together yield one broadcast.
                if (intent.getAction().equals("android.intent.action.TIME_TICK") && (powerManager == null || powerManager.isInteractive())) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }

        public TimeTickReceiver() {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // "power" is the name of the PowerManager system service.
        powerManager = (PowerManager) getSystemService("power");
        startDate = new Date();
        screenReceiver = new ScreenStateReceiver();
        timeTickReceiver = new TimeTickReceiver();
        SharedPreferences mPrefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        // isongoing defaults to true. Only when it is false are the screen and tick receivers
        // registered, while the close_base_widget receiver below is registered in both cases.
        boolean isOngoing = mPrefs.getBoolean("isongoing", true);
        ongoingDisabled = !isOngoing;
        if (!isOngoing) {
            IntentFilter screenActionFilter = new IntentFilter();
            screenActionFilter.addAction("android.intent.action.SCREEN_ON");
            screenActionFilter.addAction("android.intent.action.SCREEN_OFF");
            IntentFilter ttf = new IntentFilter();
            ttf.addAction("android.intent.action.TIME_TICK");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(screenReceiver, screenActionFilter, 2);
                registerReceiver(timeTickReceiver, ttf, 2);
            } else {
                registerReceiver(screenReceiver, screenActionFilter);
                registerReceiver(timeTickReceiver, ttf);
            }
        }
        IntentFilter bxIntentFilter = new IntentFilter();
        bxIntentFilter.addAction("com.draverio.ezanvakti.close_base_widget");
        // The same ScreenStateReceiver object serves both system and local broadcasts;
        // close_base_widget maps to actionIndex 2.
        LocalBroadcast.getInstance(this).registerReceiver(screenReceiver, bxIntentFilter);
    }

    @Override
    public void onDestroy() {
        try {
            LocalBroadcast.getInstance(this).unregisterReceiver(screenReceiver);
            unregisterReceiver(screenReceiver);
            unregisterReceiver(timeTickReceiver);
            // Removing message 0 keeps a queued widget refresh from firing after the service is
            // gone.
            handler.removeMessages(0);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 1;
    }
}
