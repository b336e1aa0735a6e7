package com.draverio.ezanvakti.util.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the mosque geofence transitions (EzanProfileService.getMosqueIntent) and the
 * "exitmasjeed" alarm, and hands them to MasjeedGeofenceTransitionsIntentService.
 */
public class MasjeedGeofenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MasjeedGeofenceTransitionsIntentService.enqueueWork(context, intent);
    }
}
