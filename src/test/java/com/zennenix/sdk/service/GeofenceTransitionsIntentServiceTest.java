package com.zennenix.sdk.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsIntentServiceTest {

    /** The intent Play services hands the service for a transition, in the form GeofencingEvent.fromIntent reads. */
    private static Intent transition(int type, String... requestIds) {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String id : requestIds) {
            Geofence fence = new Geofence.Builder().setRequestId(id).setCircularRegion(41.0082, 28.9784, 300)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setLoiteringDelay(60000).setTransitionTypes(type).build();
            Parcel parcel = Parcel.obtain();
            ((android.os.Parcelable) fence).writeToParcel(parcel, 0);
            fences.add(parcel.marshall());
            parcel.recycle();
        }
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
    }

    @Test
    public void anEnterIsBroadcastLocallyWithItsGeofencesAndADwellIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().getServiceInfo(new ComponentName(app, GeofenceTransitionsIntentService.class), 0);
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.zennenix.sdk.BROADCAST_ZENNENIX_GEO"));
        GeofenceTransitionsIntentService service =
                Robolectric.buildService(GeofenceTransitionsIntentService.class).create().get();

        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "store-7", "store-9"));
        service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_DWELL, "store-7"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("enter", received.get(0).getStringExtra("com.zennenix.sdk.GEO_TRANSITION"));
        assertEquals(Arrays.asList("store-7", "store-9"),
                received.get(0).getStringArrayListExtra("com.zennenix.sdk.GEO_LIST"));
    }
}
