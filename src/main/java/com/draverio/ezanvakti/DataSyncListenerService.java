/*
 * Sends the phone's prayer times to a paired watch over the Wearable Data Layer and stores times
 * that arrive from the watch. sendWearData builds one data item at /EzanVaktiPro/Vakit. It can be
 * triggered by three things: the WEAR_UPDATE or profil_degisti broadcasts, which
 * wearUpdateReceiver catches between onCreate and onDestroy; a /EzanVaktiPro/Require message; or a
 * changed data item whose map has Guncelle set to true. A changed item at the Vakit path without
 * that flag is copied into the EZAN preferences and announced with DATA_GELDI.
 */
package com.draverio.ezanvakti;

import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class DataSyncListenerService extends WearableListenerService {
    public String logTag = "EzanServiceTag";
    /**
     * Both actions lead to the same resend; any exception, including one from a null action, is
     * printed and dropped inside the receiver.
     */
    public final BroadcastReceiver wearUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("com.draverio.ezanvakti.WEAR_UPDATE") || intent.getAction().equals("com.draverio.ezanvakti.profil_degisti")){
                    DataSyncListenerService.sendWearData(DataSyncListenerService.this.getApplicationContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Static, so any component with a Context can trigger a send; it builds a fresh PrayerTimes
     * and reads AYARLAR on each call. If any step inside the try throws, it returns before
     * putDataItem, so nothing is sent for that call.
     */
    public static void sendWearData(Context context) {
        PrayerTimes prayerTimes = new PrayerTimes(context);
        UpdateTimes myTimes = prayerTimes.today;
        SharedPreferences mPrefs = context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        // Today's and tomorrow's times, the place and the Hijri date go to the watch as one data item.
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/EzanVaktiPro/Vakit");
        DataMap putDataMap = putDataMapRequest.getDataMap();
        Calendar kal = Calendar.getInstance();
        // The Hijri date is computed for the current moment, shifted by the hicriduzeltmeint
        // offset, which defaults to 0.
        HijriCalendar hcal = new HijriCalendar(kal, mPrefs.getInt("hicriduzeltmeint", 0), context);
        String loc = "";
        try {
            // A positive cityIndex uses the selected city's name; otherwise the name comes from
            // getLocationName().
            loc = prayerTimes.cityIndex > 0 ? prayerTimes.city.name : prayerTimes.getLocationName();
            putDataMap.putString("SEHIR", loc);
            putDataMap.putInt("LOCAL", mPrefs.getInt("local", 1));
            putDataMap.putBoolean("is24", mPrefs.getBoolean("is24", true));
            // getMonth() is used as 1-based: month 9 reads dk_aylar[8], giving text such as "day
            // month year" separated by single spaces.
            putDataMap.putString("HICRI", hcal.getDay() + " " + context.getResources().getStringArray(R.array.dk_aylar)[hcal.getMonth() - 1] + " " + hcal.getYear());
            // All times are sent as epoch milliseconds from Date.getTime().
            putDataMap.putLong("BUGUN_GUN", myTimes.lastSync.getTime());
            putDataMap.putLong("BUGUN_IMSAK", myTimes.lastLocation.getTime());
            putDataMap.putLong("BUGUN_GUNES", myTimes.lastCity.getTime());
            putDataMap.putLong("BUGUN_OGLE", myTimes.lastMethod.getTime());
            putDataMap.putLong("BUGUN_IKINDI", myTimes.lastDistance.getTime());
            putDataMap.putLong("BUGUN_AKSAM", myTimes.lastPrefs.getTime());
            putDataMap.putLong("BUGUN_YATSI", myTimes.lastAlarm.getTime());
            // The next day is found by adding 86,400,000 ms (24 × 60 × 60 × 1000) to today's
            // lastSync instant and asking PrayerTimes for that date.
            UpdateTimes next = prayerTimes.getPrayerTimes(new Date(myTimes.lastSync.getTime() + 86400000));
            putDataMap.putLong("YARIN_GUN", next.lastSync.getTime());
            putDataMap.putLong("YARIN_IMSAK", next.lastLocation.getTime());
            putDataMap.putLong("YARIN_GUNES", next.lastCity.getTime());
            putDataMap.putLong("YARIN_OGLE", next.lastMethod.getTime());
            putDataMap.putLong("YARIN_IKINDI", next.lastDistance.getTime());
            putDataMap.putLong("YARIN_AKSAM", next.lastPrefs.getTime());
            putDataMap.putLong("YARIN_YATSI", next.lastAlarm.getTime());
            // The coordinates always come from prayerTimes.city, whichever branch supplied the
            // place name.
            putDataMap.putDouble("LAT", prayerTimes.city.latitude);
            putDataMap.putDouble("LON", prayerTimes.city.longitude);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The Task returned by putDataItem is not awaited, so this method returns before delivery
        // is known.
        Wearable.getDataClient(context).putDataItem(putDataMapRequest.asPutDataRequest());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.WEAR_UPDATE");
        intentFilter.addAction("com.draverio.ezanvakti.profil_degisti");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The RECEIVER_EXPORTED flag is passed only on API level O and above; older levels use
            // the two-argument overload. The matching unregister is in onDestroy.
            registerReceiver(wearUpdateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(wearUpdateReceiver, intentFilter);
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Deleted events are skipped and only TYPE_CHANGED items are parsed; the buffer is closed
        // after the loop.
        Iterator it = dataEventBuffer.iterator();
        while (it.hasNext()) {
            DataEvent next = (DataEvent) it.next();
            if (next.getType() != DataEvent.TYPE_DELETED) {
                if (next.getType() == DataEvent.TYPE_CHANGED) {
                    try {
                        // A parse or read failure is caught per event, so the remaining events in
                        // the buffer are still handled.
                        DataMap map = DataMap.fromByteArray(next.getDataItem().getData());
                        // getBoolean returns false when Guncelle is absent. A true flag means a
                        // resend is requested, and it is checked before the path, so such an item
                        // is never stored.
                        if (map.getBoolean("Guncelle")) {
                            sendWearData(getApplicationContext());
                        } else if ("/EzanVaktiPro/Vakit".equals(next.getDataItem().getUri().getPath())) {
                            // The watch face reads the phone's times from EZAN, under the item's keys in small
                            // letters, and reloads them on DATA_GELDI.
                            SharedPreferences.Editor ezan = getSharedPreferences("EZAN", Context.MODE_PRIVATE).edit();
                            // Only Long, String and Integer values are copied. Boolean and double
                            // entries, such as is24, LAT and LON in items built by sendWearData,
                            // are not stored.
                            for (String key : map.keySet()) {
                                Object value = map.get(key);
                                String name = key.toLowerCase(Locale.ROOT);
                                if (value instanceof Long) ezan.putLong(name, (Long) value);
                                else if (value instanceof String) ezan.putString(name, (String) value);
                                else if (value instanceof Integer) ezan.putInt(name, (Integer) value);
                            }
                            // apply() updates the in-memory preferences at once, so readers in
                            // this process already see the new values when DATA_GELDI arrives.
                            ezan.apply();
                            sendBroadcast(new Intent("com.draverio.ezanvakti.DATA_GELDI"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                next.toString();
            }
        }
        dataEventBuffer.close();
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that error is ignored here.
            unregisterReceiver(wearUpdateReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        try {
            // Messages on any other path are ignored.
            if (messageEvent.getPath().equals("/EzanVaktiPro/Require")) {
                sendWearData(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPeerConnected(Node peer) {
        logEvent("Peer Connected " + peer.getDisplayName());
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        logEvent("Peer Disconnected " + peer.getDisplayName());
    }

    public final void logEvent(String msg) {
    }
}
