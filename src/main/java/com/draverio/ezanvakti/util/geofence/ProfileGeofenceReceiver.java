package com.draverio.ezanvakti.util.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the location-profile geofence transitions (EzanProfileService.getProfileIntent) and
 * hands them to ProfileGeofenceTransitionsIntentService.
 */
public class ProfileGeofenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ProfileGeofenceTransitionsIntentService.enqueueWork(context, intent);
    }
}
