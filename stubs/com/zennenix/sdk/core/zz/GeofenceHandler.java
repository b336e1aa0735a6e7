// Stand-in for com.zennenix.sdk.core.zz.GeofenceHandler, the Zennenix SDK's geofence reaction (missing). Entering or leaving a campaign's area
// would ask the campaign server for its notification; that server can't be had, so the transitions are kept here.
package com.zennenix.sdk.core.zz;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceHandler {
    public final List<String> transitions = new ArrayList<>();

    public void handle(GeofencingEvent event) {
        List<Geofence> fences = event.getTriggeringGeofences();
        if (fences == null) return;
        for (Geofence fence : fences) {
            transitions.add(event.getGeofenceTransition() + " " + fence.getRequestId());
        }
    }
}
