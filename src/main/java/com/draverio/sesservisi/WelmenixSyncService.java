/*
 * Runs a timed counter for clients that bind to it. playAyet on the binder builds a DhikrItem and
 * starts a Handler loop of what=0 messages. Each tick raises the current and global counts,
 * vibrates or plays a sound at imame multiples and at the rotation limit, refreshes the ongoing
 * notification and broadcasts the counts. The loop ends through the binder stop or the
 * notification's stop broadcast, and ringing calls pause it. Ticks gathered in countertoSave are
 * written to the SQLite tables gecmis and welmenix, and the destroyed flag makes late callbacks do
 * nothing once onDestroy has run.
 */
package com.draverio.sesservisi;

import app.landebex.DateUtils;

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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.DhikrItem;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.quran.ui2.WelmenixInterfaceStub;

import java.util.Date;

import androidx.core.app.NotificationCompat;

public class WelmenixSyncService extends Service {

    public NotificationManager nm;
    public Notification notification;
    /**
     * The same id is used for notify, cancel and startForeground, so each showNotification call
     * replaces the one ongoing notification instead of adding another.
     */
    public int notificationid = 989;
    public boolean isServiceRunning = false;
    /**
     * Set to true only when the last client unbinds while the loop is still running; onBind and
     * the binder pause clear it. saveMyCounter writes to the database only while it is true.
     */
    public boolean unbinded = false;
    public boolean inCall = false;
    /**
     * Set first thing in onDestroy; the handler, the stop receiver and the phone listener check
     * it, so messages or callbacks arriving after the media players are released do nothing.
     */
    public boolean destroyed = false;
    /**
     * Ticks counted since the last successful database write; the save methods add it to today's
     * gecmis row and then reset it to 0.
     */
    public int countertoSave = 0;
    public Vibrator vib;
    public MediaPlayer mplayer, mplayerez;
    /**
     * Text of the count last shown in the notification; the wrap-around case in showNotification
     * adds one to its previous value.
     */
    public String notificationcounter = "";
    /**
     * Read once in onCreate from the "zikirmatik" preferences, both defaulting to true, so later
     * changes to the preferences take effect only in a new service instance.
     */
    public boolean isses, isvib;
    public PowerManager.WakeLock wl;
    public String CHANNEL_ID = "ongoing_channel_id";
    public PhoneCallRinger customPhoneListener;


    /**
     * Registered twice in onCreate, with LocalBroadcastManager and with the system, so the
     * notification's stop action and in-app senders both reach it.
     */
    public final BroadcastReceiver stopBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!destroyed && intent.getAction().equals("com.draverio.ezanvakti.welmenix.notification.stop")) {

                isServiceRunning = false;

                // Removing the pending tick ends the loop, and clearing isServiceRunning above
                // stops a tick already being handled from posting the next one.
                mhandler.removeMessages(0);
                if (wl.isHeld()) wl.release();
                nm.cancel(notificationid);
                saveMyCounter();
                // When no client is bound, message 40 is queued for 300000 ms (five minutes), and
                // the handler then calls stopSelf.
                if (unbinded)
                    mhandler.sendEmptyMessageDelayed(40, 300000);

            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        unbinded = false;
        return binder;
    }

    /**
     * Message 0 is one counter tick and re-posts itself every getMs milliseconds while running;
     * message 40 stops the service.
     */
    public final Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (destroyed) {
            } else if (msg.what == 0) {

                // Counts ticks not yet saved, apart from the in-memory current and global counts.
                countertoSave++;

                welmenixState.setCurrentCount(welmenixState.getCurrentCount() + 1);
                welmenixState.setGlobalCount(welmenixState.getGlobalCount() + 1);


                // With imame 33, ticks at counts 33, 66 and 99 get the long 160 ms vibration and
                // the mplayerez sound; every other tick gets 80 ms and mplayer.
                if (welmenixState.getCurrentCount() % welmenixState.getImame() == 0) {
                    //imame ulaþýldýðýnda, imam sesini çal
                    if (isvib && vib != null) vib.vibrate(160);
                    if (isses && mplayerez != null) mplayerez.start();

                } else {
                    if (isvib) vib.vibrate(80);
                    if (isses && mplayer != null) mplayer.start();

                }

                // Checked after the imame branch, so with rotation 99 and imame 33 the tick
                // reaching 99 first plays the imame cue, then vibrates 320 ms and resets the
                // current count to 0. The global count keeps growing.
                if (welmenixState.getRotation() == welmenixState.getCurrentCount()) {
                    //tur deðiþiyor, tur sesini çal
                    if (isvib && vib != null) vib.vibrate(320);
                    welmenixState.setCurrentCount(0);
                    if (isses && mplayerez != null) mplayerez.start();

                }
                // Runs after a possible reset, so right after a rotation wrap it sees a current
                // count of 0; showNotification handles that case.
                showNotification();

                // Clearing before re-posting keeps at most one tick message queued, even if the
                // call listener posted one at the same time.
                mhandler.removeMessages(0);
                if (isServiceRunning) {
                    //go to next tick mplayer
                    mhandler.sendEmptyMessageDelayed(0, welmenixState.getMs());
                }

                // The same intent goes out twice: through LocalBroadcastManager and as a system broadcast.
                Intent i = new Intent("com.draverio.welmenix.sync");
                // Receivers match these counts to their item by the id extra.
                i.putExtra("id", welmenixState.getId());
                i.putExtra("currentcounter", welmenixState.getCurrentCount());
                i.putExtra("globalcounter", welmenixState.getGlobalCount());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                sendBroadcast(i);
            } else if (msg.what == 40) {
                stopSelf();
            }

        }
    };

    public DhikrItem welmenixState;


    /**
     * Ringing removes the pending tick, and returning to idle posts a new one if the loop is still
     * running. An answered call goes ringing, off-hook, idle, and inCall stays true through the
     * off-hook state because that state has no case.
     */
    public class PhoneCallRinger extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (!destroyed) {

                try {
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (inCall && isServiceRunning) {
                                mhandler.sendEmptyMessageDelayed(0, welmenixState.getMs());
                            }
                            inCall = false;
                            break;
                        case TelephonyManager.CALL_STATE_RINGING:
                            inCall = true;
                            mhandler.removeMessages(0);
                            break;
                    }

                } catch (Exception ex) {
                }
            }


        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The notification built below is what promoteToForeground uses if it runs before any
        // showNotification call.
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, HolderActivity.class).putExtra("zikirsync", true);
        PendingIntent pendingIntent = null;
        int flags = 0;
        // From Android 12 a PendingIntent has to state its mutability, so FLAG_MUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        pendingIntent = PendingIntent.getActivity(this, 22,
                notificationIntent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.logo_icon);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setContentText(getString(R.string.menudurdurtamsivazgeciyor));
        builder.setSound(null);

        CharSequence name = getString(R.string.channel_name);


        // Notification channels exist from API 26 onward, which is every level above N_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            builder.setChannelId(CHANNEL_ID);
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setBypassDnd(false);
            mChannel.setShowBadge(false);
            nm.createNotificationChannel(mChannel);
        }

        notification = builder.build();
        // Plain assignment replaces every flag the builder set, including the auto-cancel flag,
        // with only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running so handler ticks continue with the screen
        // off; playAyet acquires it with a timeout and the stop paths release it.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WelmenixSyncService");
        try {
            // listen can throw, for example without phone permission; the exception is swallowed
            // and ticks then simply do not pause for calls.
            TelephonyManager telephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE); //TelephonyManager object
            customPhoneListener = new PhoneCallRinger();
            telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception ex) {
        }
        vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        SharedPreferences zikirmatik = getSharedPreferences("zikirmatik", Context.MODE_PRIVATE);
        isses = zikirmatik.getBoolean("isses", true);
        isvib = zikirmatik.getBoolean("isvibrate", true);
        // MediaPlayer.create returns null when the player cannot be built; the handler checks for
        // null before starting most sounds.
        mplayer = MediaPlayer.create(this, R.raw.zikirsound);
        mplayerez = MediaPlayer.create(this, R.raw.ezanses);
        try {

            mplayer.setLooping(false);
            mplayerez.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.welmenix.notification.stop");
        LocalBroadcastManager.getInstance(this).registerReceiver(stopBroadcast, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RECEIVER_EXPORTED lets the broadcast sent by the notification's PendingIntent reach
            // this dynamically registered receiver.
            registerReceiver(stopBroadcast, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stopBroadcast, filter);
        }

    }


    public final WelmenixInterfaceStub binder = new WelmenixInterfaceStub() {
        {
            // Registers the binder under this descriptor, so queryLocalInterface with the same
            // string returns this object to in-process callers.
            this.attachInterface(this, "com.draverio.ezanvakti.kuran.WelmenixInterface");
        }

        @Override
        public boolean isPlaying() {
            return isServiceRunning;
        }

        @Override
        public void playAyet(String ayettext, int imameRotate, int rotate, int startattick, int newms, int id, int globalCOunter) {
            // A second playAyet while running is ignored rather than restarting the count with new
            // values.
            if (isServiceRunning)
                return;
            // startattick becomes the starting current count and globalCOunter the starting global
            // count, so a caller can continue from values saved earlier.
            welmenixState = new DhikrItem();
            welmenixState.setName(ayettext);
            welmenixState.setImame(imameRotate);
            welmenixState.setRotation(rotate);
            welmenixState.setGlobalCount(globalCOunter);
            welmenixState.setCurrentCount(startattick);
            welmenixState.setMs(newms);
            welmenixState.setId(id);


            showNotification();

            // The flag is set before the first tick is posted, so that tick re-posts itself.
            isServiceRunning = true;
            mhandler.sendEmptyMessageDelayed(0, welmenixState.getMs());
            // The 1800000 ms timeout lets the lock lapse after 30 minutes even if no stop path
            // releases it.
            wl.acquire(1800000);//30 dk
        }

        @Override
        public void pause() {
            unbinded = false;
        }

        @Override
        public void resume() {

            // If nothing is running, the notification is cleared, unsaved ticks are written and
            // the service stops; otherwise it goes into the foreground with the latest
            // notification.
            if (!isServiceRunning) {
                nm.cancel(notificationid);
                saveMyCounter();
                stopSelf();
            } else {
                promoteToForeground();
            }
        }

        @Override
        public void stop() {
            // The lite save writes without the unbinded check. If it succeeds, countertoSave
            // becomes 0 and the saveMyCounter call that follows skips its write and only cancels
            // the notification.
            saveMyCounterLite();
            isServiceRunning = false;
            mhandler.removeMessages(0);
            saveMyCounter();
            countertoSave = 0;
            if (wl.isHeld()) wl.release();
            nm.cancel(notificationid);

        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it; it lives only through binding
        // and the calls above.
        return android.app.Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        // Set before the players are released so any handler message still queued finds destroyed
        // true and does nothing.
        destroyed = true;
        try {
            if (mplayer.isPlaying()) {
                mplayer.stop();
            }
            if (mplayerez.isPlaying()) {
                mplayerez.stop();
            }
            mplayer.release();
            mplayerez.release();
            mplayer = null;
            mplayerez = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (customPhoneListener != null)
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(customPhoneListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Removes the foreground state and its notification before the explicit cancel below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                stopForeground(true);
            nm.cancel(notificationid);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stopBroadcast);
            unregisterReceiver(stopBroadcast);
            if (wl.isHeld()) wl.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // A running loop keeps the service alive after the last client leaves; otherwise unsaved
        // ticks are written and the service stops.
        if (isServiceRunning) {
            unbinded = true;
        } else {
            nm.cancel(notificationid);
            saveMyCounter();
            stopSelf();
        }
        return super.onUnbind(intent);
    }


    /**
     * Writes only when unbinded is set, at least one tick is unsaved and the id is not 9999; in
     * every case it first cancels the notification.
     */
    public final void saveMyCounter() {
        nm.cancel(notificationid);
        if (unbinded && countertoSave >= 1 && this.welmenixState.getId() != 9999) {
            SQLiteDatabase welmenixDB = null;
            try {
                welmenixDB = new WelmenixDbHelper(getBaseContext()).getWritableDatabase();
                String date = DateUtils.formatDotDate(new Date());
                // gecmis keeps one row per zid and formatted date; the loop keeps the last sayi
                // found, or 0 when there is none.
                Cursor x = welmenixDB.query("gecmis", new String[]{"sayi"}, "zid=? and tarih=?",
                        new String[]{"" + this.welmenixState.getId(), date}, null, null, null);
                int currentCount = 0;
                while (x.moveToNext()) {
                    currentCount = x.getInt(0);
                }
                x.close();
                // The highest existing id is read so a new row can take lastID + 1, for example 57
                // after 56; an empty table gives 1.
                x = welmenixDB.query("gecmis", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
                int lastID = 0;
                while (x.moveToNext()) {
                    lastID = x.getInt(0);
                }
                x.close();
                // If today's row exists with sayi 40 and 10 ticks are unsaved, it is set to 50;
                // otherwise a row is inserted with 0 in its fifth column and the 10 as its count.
                if (currentCount > 0) {
                    welmenixDB.execSQL("UPDATE gecmis SET sayi=? WHERE zid=? and tarih=?;", new Object[]{currentCount + countertoSave, "" + this.welmenixState.getId(), date});
                } else {
                    welmenixDB.execSQL("INSERT INTO gecmis VALUES (?,?,?,?,0,?);",
                            new Object[]{lastID + 1, this.welmenixState.getId(), this.welmenixState.getName(), date, countertoSave});

                }
                // The running totals are stored on the welmenix row as well, so a later playAyet can
                // resume from them.
                welmenixDB.execSQL("UPDATE welmenix SET globalcounter=" + this.welmenixState.getGlobalCount() + ",currentcounter=" + this.welmenixState.getCurrentCount() + " WHERE id=" + this.welmenixState.getId() + ";");
                // Reset only after every statement succeeds; on an exception the ticks stay
                // counted and are written on a later save.
                countertoSave = 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (welmenixDB != null) welmenixDB.close();
            }
        }

    }


    /**
     * Rebuilds both PendingIntents, the text and the channel on every call, which happens on each
     * tick.
     */
    public final void showNotification() {
        try {
            Intent notificationIntent = new Intent("com.draverio.ezanvakti.welmenix.notification.stop");
            int flags = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // FLAG_ONE_SHOT lets the stop action be sent only once per built PendingIntent.
                flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 3,
                    notificationIntent, flags);


            Intent notificationIntent2 = new Intent(this, HolderActivity.class).putExtra("zikirsync", true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 22,
                    notificationIntent2, flags);


            // A positive current count is shown as is. Zero with a positive global count means a
            // rotation just wrapped, so the previous text plus one is shown, for example "98"
            // becomes "99". Otherwise "0" is shown.
            if (welmenixState.getCurrentCount() > 0) {
                notificationcounter = String.format("%d", welmenixState.getCurrentCount());

            } else if (welmenixState.getCurrentCount() == 0 && welmenixState.getGlobalCount() > 0) {
                notificationcounter = String.format("%d",
                        Integer.parseInt(notificationcounter) + 1);
            } else {
                notificationcounter = String.format("%d",
                        welmenixState.getCurrentCount());
            }


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.logo_icon);
            builder.setContentTitle(getString(R.string.title_main) + " " + getString(R.string.menudurdurtamsivazgeciyor));
            // The first number is completed rotations by integer division, for example global 250
            // with rotation 99 gives 2.
            builder.setContentText(welmenixState.getName() + "      " + String.format("%d",
                    welmenixState.getGlobalCount() / welmenixState.getRotation()) + "/" + notificationcounter);
            builder.addAction(R.drawable.ic_menu_close_clear_cancel,
                    getString(R.string.dur), stopIntent);
            builder.setContentIntent(pendingIntent);

            builder.setChannelId(CHANNEL_ID);

            builder.setSound(null);

            CharSequence name = getString(R.string.channel_name);

            NotificationChannel mChannel;
            // Creating a channel with an existing id keeps that channel, so repeating this on each
            // tick does not add new channels.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                builder.setChannelId(CHANNEL_ID);
                mChannel = new NotificationChannel(
                        CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setBypassDnd(false);
                mChannel.setShowBadge(false);
                nm.createNotificationChannel(mChannel);

            }

            Notification myNotificationObject = builder.build();
            // Stored so that a later promoteToForeground shows the latest count and not the
            // placeholder built in onCreate.
            notification = myNotificationObject;
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            nm.notify(notificationid, myNotificationObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void promoteToForeground() {
        try {
            // Below API 26 the service is never put in the foreground and relies only on the wake
            // lock and its binding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(notificationid, notification);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same write as saveMyCounter, but it does not depend on unbinded or cancel the notification,
     * and it tolerates a null welmenixState.
     */
    public final void saveMyCounterLite() {
        // Unlike saveMyCounter it checks welmenixState for null, so stop is harmless before any
        // playAyet.
        if (welmenixState != null && countertoSave >= 1 && this.welmenixState.getId() != 9999) {
            SQLiteDatabase welmenixDB = new WelmenixDbHelper(getApplicationContext()).getWritableDatabase();
            try {
                String date = DateUtils.formatDotDate(new Date());
                Cursor x = welmenixDB.query("gecmis", new String[]{"sayi"}, "zid=? and tarih=?",
                        new String[]{"" + this.welmenixState.getId(), date}, null, null, null);
                int currentCount = 0;
                while (x.moveToNext()) {
                    currentCount = x.getInt(0);
                }
                x.close();
                x = welmenixDB.query("gecmis", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
                int lastID = 0;
                while (x.moveToNext()) {
                    lastID = x.getInt(0);
                }
                x.close();
                if (currentCount > 0) {
                    welmenixDB.execSQL("UPDATE gecmis SET sayi=? WHERE zid=? and tarih=?;", new Object[]{currentCount + countertoSave, "" + this.welmenixState.getId(), date});
                } else {
                    welmenixDB.execSQL("INSERT INTO gecmis VALUES (?,?,?,?,0,?);",
                            new Object[]{lastID + 1, this.welmenixState.getId(), this.welmenixState.getName(), date, countertoSave});

                }
                welmenixDB.execSQL("UPDATE welmenix SET globalcounter=" + this.welmenixState.getGlobalCount() + ",currentcounter=" + this.welmenixState.getCurrentCount() + " WHERE id=" + this.welmenixState.getId() + ";");
                // Reset only after every statement succeeds, as in saveMyCounter; on an exception
                // the ticks stay counted for a later save.
                countertoSave = 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                welmenixDB.close();
            }
        }
    }


}
