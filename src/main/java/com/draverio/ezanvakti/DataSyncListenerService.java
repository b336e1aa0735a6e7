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

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.internal.zzgp;
import com.google.android.gms.wearable.internal.zzhg;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import datamap.ResourceAccessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import app.util3.AppUtils;

import proto.PagerTouchListener;
import proto.VakitLoaderThread;
import proto.ClickListener3;
import proto.MainPagerAdapter;
import proto.ModeChangeListener;
import proto.NullableReference;
import proto.ProtoRegistry;
import proto.ProtoList;
import proto.DataMapBuilder;
import proto.DataMapMessage;
import proto.EntryBuilder;
import proto.DataMapEntry;
import proto.DataValue;

import wear.CancelClickListener;
import wear.MenuItemClickListener;
import wear.AddButtonClickListener;
import wear.PostLayoutRunnable;
import wear.ArrowAnimationListener;
import wear.SoundListAdapter;
import wear.SoundPickerDialog;
import wear.DelayedRefreshRunnable;

import wearapi.ActionReceiver;
import wearapi.WearClient;
import wearapi.WearRequest;

public class DataSyncListenerService extends SoundPickerDialog {
    public String logTag = "EzanServiceTag";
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

    public static void sendWearData(Context context) {
        PrayerTimes prayerTimes = new PrayerTimes(context);
        UpdateTimes myTimes = prayerTimes.today;
        SharedPreferences mPrefs = context.getSharedPreferences("AYARLAR", 0);
        Asserts.checkNotNull("/EzanVaktiPro/Vakit", "path must not be null");
        Parcelable.Creator<PutDataRequest> creator = PutDataRequest.CREATOR;
        Preconditions.checkNotNull("/EzanVaktiPro/Vakit", "path must not be null");
        if (TextUtils.isEmpty("/EzanVaktiPro/Vakit")) {
            throw new IllegalArgumentException("An empty path was supplied.");
        }
        Uri uri = new Uri.Builder().scheme("wear").path("/EzanVaktiPro/Vakit").build();
        Preconditions.checkNotNull(uri, "uri must not be null");
        PutDataRequest putDataRequest = new PutDataRequest(uri, new Bundle(), null, PutDataRequest.E);
        ArrowAnimationListener putDataMapRequest = new ArrowAnimationListener(putDataRequest);
        AddButtonClickListener putDataMap = putDataMapRequest.dataMap;
        Calendar kal = Calendar.getInstance();
        HijriCalendar hcal = new HijriCalendar(kal, mPrefs.getInt("hicriduzeltmeint", 0), context);
        String loc = "";
        try {
            loc = prayerTimes.cityIndex > 0 ? prayerTimes.city.name : prayerTimes.getLocationName();
            putDataMap.values.put("SEHIR", loc);
            putDataMap.values.put("LOCAL", Integer.valueOf(mPrefs.getInt("local", 1)));
            putDataMap.values.put("is24", Boolean.valueOf(mPrefs.getBoolean("is24", true)));
            putDataMap.values.put("HICRI", hcal.getDay() + " " + context.getResources().getStringArray(R.array.dk_aylar)[hcal.getMonth() - 1] + " " + hcal.getYear());
            putDataMap.putTime(myTimes.lastSync.getTime(), "BUGUN_GUN");
            putDataMap.putTime(myTimes.lastLocation.getTime(), "BUGUN_IMSAK");
            putDataMap.putTime(myTimes.lastCity.getTime(), "BUGUN_GUNES");
            putDataMap.putTime(myTimes.lastMethod.getTime(), "BUGUN_OGLE");
            putDataMap.putTime(myTimes.lastDistance.getTime(), "BUGUN_IKINDI");
            putDataMap.putTime(myTimes.lastPrefs.getTime(), "BUGUN_AKSAM");
            putDataMap.putTime(myTimes.lastAlarm.getTime(), "BUGUN_YATSI");
            UpdateTimes next = prayerTimes.getPrayerTimes(new Date(myTimes.lastSync.getTime() + 86400000));
            putDataMap.putTime(next.lastSync.getTime(), "YARIN_GUN");
            putDataMap.putTime(next.lastLocation.getTime(), "YARIN_IMSAK");
            putDataMap.putTime(next.lastCity.getTime(), "YARIN_GUNES");
            putDataMap.putTime(next.lastMethod.getTime(), "YARIN_OGLE");
            putDataMap.putTime(next.lastDistance.getTime(), "YARIN_IKINDI");
            putDataMap.putTime(next.lastPrefs.getTime(), "YARIN_AKSAM");
            putDataMap.putTime(next.lastAlarm.getTime(), "YARIN_YATSI");
            putDataMap.values.put("LAT", prayerTimes.city.latitude);
            putDataMap.values.put("LON", prayerTimes.city.longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Api api = SoundListAdapter.API;
        GoogleApi dataClient = new WearClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        ArrayList<Asset> arrayList = new ArrayList<>();
        DataMapBuilder dataMapBuilder = (DataMapBuilder) DataMapMessage.DEFAULT.newBuilder(5, (Object) null);
        Set<String> keySet = putDataMap.values.keySet();
        TreeSet<String> treeSet = new TreeSet<>(keySet);
        ArrayList<DataMapEntry> arrayList2 = new ArrayList<>();
        Iterator<String> keyIterator = treeSet.iterator();
        while (keyIterator.hasNext()) {
            String next2 = keyIterator.next();
            Object obj = putDataMap.values.get(next2);
            EntryBuilder entryBuilder = (EntryBuilder) DataMapEntry.DEFAULT.newBuilder(5, (Object) null);
            entryBuilder.newBuilder();
            DataMapEntry dataMapEntry = (DataMapEntry) entryBuilder.instance;
            // null check on the key
            next2.getClass();
            dataMapEntry.key = next2;
            DataValue fieldValue = AppUtils.toFieldValue(obj, arrayList);
            entryBuilder.newBuilder();
            ((DataMapEntry) entryBuilder.instance).value = fieldValue;
            DataMapEntry build = (DataMapEntry) entryBuilder.build();
            arrayList2.add(build);
        }
        dataMapBuilder.newBuilder();
        DataMapMessage dataMapMessage = (DataMapMessage) dataMapBuilder.instance;
        NullableReference listReference = dataMapMessage.entries;
        if (!((ProtoList) listReference).mutable) {
            dataMapMessage.entries = ModeChangeListener.makeMutable(listReference);
        }
        PagerTouchListener.attach(arrayList2, dataMapMessage.entries);
        DataMapMessage dataMapMessage2 = (DataMapMessage) dataMapBuilder.build();

        ResourceAccessor accessor = new ResourceAccessor(dataMapMessage2, arrayList);

        byte[] data = new byte[0];
        try {
            int size = dataMapMessage2.getSerializedSize();
            data = new byte[size];
            Logger logger = ClickListener3.LOGGER;
            VakitLoaderThread vakitLoaderThread = new VakitLoaderThread(data, size);
            ProtoRegistry.INSTANCE.getSerializer(DataMapMessage.class).writeTo(dataMapMessage2, vakitLoaderThread.writer == null ? new MainPagerAdapter(vakitLoaderThread) : vakitLoaderThread.writer);
            if (size - vakitLoaderThread.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + DataMapMessage.class.getName() + " to a byte array threw an IOException (should never happen).", e);
        }

        PutDataRequest request = putDataMapRequest.request;
        request.C = data;
        int assetCount = arrayList.size();
        int pos = 0;
        while (pos < assetCount) {
            String asset = Integer.toString(pos);
            Asset asset2 = (Asset) accessor.items.get(pos);
            if (asset == null) {
                throw new IllegalStateException("asset key cannot be null: " +  asset2);
            } else if (asset2 == null) {
                throw new IllegalStateException("asset cannot be null: key=" + asset);
            }
            else {
                if (Log.isLoggable("DataMap", 3)) {
                    asset2.toString();
                }
                request.putAsset(asset, asset2);
                pos++;
            }
        }
        GoogleApiClient asGoogleApiClient = dataClient.asGoogleApiClient();
        PendingResultUtil.toTask(asGoogleApiClient.enqueue(new WearRequest(asGoogleApiClient, request)), ActionReceiver.EXECUTOR);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.draverio.ezanvakti.WEAR_UPDATE");
        intentFilter.addAction("com.draverio.ezanvakti.profil_degisti");
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(wearUpdateReceiver, intentFilter,  2);
        } else {
            registerReceiver(wearUpdateReceiver, intentFilter);
        }
    }

    @Override
    public void onDataChanged(MenuItemClickListener dataEventBuffer) {
        Iterator it = dataEventBuffer.iterator();
        while (it.hasNext()) {
            CancelClickListener next = (CancelClickListener) it.next();
            if (next.getType() != 2) {
                if (next.getType() == 1) {
                    try {
                        if ((Boolean) AddButtonClickListener.fromBytes(next.getDataItem().getData()).values.get("Guncelle")) {
                            sendWearData(getApplicationContext());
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
            unregisterReceiver(wearUpdateReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(PostLayoutRunnable messageEvent) {
        try {
            if (((zzgp) messageEvent).B.equals("/EzanVaktiPro/Require")) {
                sendWearData(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPeerConnected(DelayedRefreshRunnable peer) {
        logEvent("Peer Connected " + ((zzhg) peer).B);
    }

    @Override
    public void onPeerDisconnected(DelayedRefreshRunnable peer) {
        logEvent("Peer Disconnected " + ((zzhg) peer).B);
    }

    public final void logEvent(String msg) {
    }
}
