// Stand-in for Play services' LocationServices (play-services-location), whose geofencing runs in the Google Play
// services process. GeofencingApi keeps the geofences registered on this device with their PendingIntent, follows the
// device's location (its LocationManager providers) and, when the device enters or leaves a geofence, sends that
// PendingIntent with the extras that the served GeofencingEvent.fromIntent reads: the transition, the triggering
// geofences (each written by its own Parcelable form) and the location. The request's initial trigger fires for a
// geofence the device is already in (or out of) when the first location comes.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("LocationServices.API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());

    public static final GeofencingApi GeofencingApi = new GeofencingApi() {
        @Override
        public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
            // The status is known before this returns, whereas in Play services the PendingResult
            // completes later, once its process has registered the geofences.
            return PendingResults.immediatePendingResult(monitor(client).add(request, intent));
        }

        @Override
        public PendingResult<Status> addGeofences(GoogleApiClient client, List<Geofence> geofences, PendingIntent intent) {
            return addGeofences(client, new GeofencingRequest.Builder().addGeofences(geofences).build(), intent);
        }

        @Override
        public PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent intent) {
            monitor(client).remove(intent, null);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
            monitor(client).remove(null, requestIds);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private LocationServices() {
    }

    /** The device's monitor, as Play services keeps one for the device (a new application is a new device). */
    private static Monitor monitor;

    private static synchronized Monitor monitor(GoogleApiClient client) {
        Context app = client.getContext().getApplicationContext();
        if (monitor == null || monitor.context != app) monitor = new Monitor(app);
        return monitor;
    }

    private static final class Fence {
        final Geofence geofence;
        final int initialTrigger;
        Boolean inside; // unknown until the first location after it was added

        Fence(Geofence geofence, int initialTrigger) {
            this.geofence = geofence;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final class Monitor implements LocationListener {
        private final Context context;
        private final LocationManager locationManager;
        private final Map<PendingIntent, List<Fence>> fences = new LinkedHashMap<>();

        Monitor(Context context) {
            this.context = context;
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        synchronized Status add(GeofencingRequest request, PendingIntent intent) {
            if (!locationManager.isLocationEnabled())
                return new Status(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
            List<String> ids = new ArrayList<>();
            for (Geofence g : request.getGeofences()) ids.add(g.getRequestId());
            remove(null, ids); // a geofence of the same id is replaced
            List<Fence> list = fences.get(intent);
            if (list == null) fences.put(intent, list = new ArrayList<>());
            // This stub adds any number of geofences and keeps each one until it is removed,
            // ignoring its expiration duration; Play services refuses more than 100 per app with
            // GEOFENCE_TOO_MANY_GEOFENCES and drops a geofence once it expires.
            for (Geofence g : request.getGeofences()) list.add(new Fence(g, request.getInitialTrigger()));
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 0, 0f, this, Looper.getMainLooper());
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) onLocationChanged(last);
            return Status.RESULT_SUCCESS;
        }

        synchronized void remove(PendingIntent intent, List<String> ids) {
            for (Iterator<Map.Entry<PendingIntent, List<Fence>>> it = fences.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<PendingIntent, List<Fence>> e = it.next();
                if (intent != null && !intent.equals(e.getKey())) continue;
                e.getValue().removeIf(f -> ids == null || ids.contains(f.geofence.getRequestId()));
                if (e.getValue().isEmpty()) it.remove();
            }
            if (fences.isEmpty()) locationManager.removeUpdates(this);
        }

        @Override
        public synchronized void onLocationChanged(Location location) {
            for (Map.Entry<PendingIntent, List<Fence>> e : fences.entrySet()) {
                ArrayList<byte[]> entered = new ArrayList<>(), exited = new ArrayList<>();
                for (Fence f : e.getValue()) {
                    Geofence g = f.geofence;
                    float[] distance = new float[1];
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), g.getLatitude(), g.getLongitude(), distance);
                    boolean inside = distance[0] <= g.getRadius();
                    boolean changed = f.inside == null
                            ? (f.initialTrigger & (inside ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT)) != 0
                            : f.inside != inside;
                    f.inside = inside;
                    int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                    // This stub reports only enter and exit transitions. It never raises the dwell
                    // transition, which Play services sends once the device has stayed inside for
                    // the loitering delay, or the dwell initial trigger. It ignores notification
                    // responsiveness and checks each location as soon as it arrives.
                    if (changed && (g.getTransitionTypes() & transition) != 0) (inside ? entered : exited).add(marshall(g));
                }
                send(e.getKey(), Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
                send(e.getKey(), Geofence.GEOFENCE_TRANSITION_EXIT, exited, location);
            }
        }

        private void send(PendingIntent intent, int transition, ArrayList<byte[]> geofences, Location location) {
            if (geofences.isEmpty()) return;
            Intent event = new Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location);
            try {
                intent.send(context, 0, event);
            } catch (PendingIntent.CanceledException ignored) {
                // the app cancelled it: Play services drops such a registration too
            }
        }

        private static byte[] marshall(Geofence geofence) {
            Parcel parcel = Parcel.obtain();
            try {
                ((Parcelable) geofence).writeToParcel(parcel, 0);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
