/*
 * Receives geofence events delivered by Google Play Services as Intents. IntentService runs
 * onHandleIntent on a worker thread, one Intent at a time. An error event is only logged, using
 * text from GeofenceErrorMessages. Enter and exit events become a local broadcast that carries the
 * transition word and the request ids of the triggering geofences. Any other transition type
 * produces no broadcast.
 */
package com.zennenix.sdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.zennenix.sdk.util.GeofenceErrorMessages;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsIntentService extends IntentService {

    /**
     * Serves both as the log tag and as the worker thread name passed to the IntentService
     * constructor.
     */
    protected static final String TAG = "GeofenceTransitionsIS";

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    /**
     * The result is only the word from getTransitionString; for example, GEOFENCE_TRANSITION_EXIT
     * gives "exit". Receivers get the request ids from the separate list extra built in
     * onHandleIntent.
     */
    private String getGeofenceTransitionDetails(Context context, int geofenceTransition, List<Geofence> triggeringGeofences) {
        String geofenceTransitionString = getTransitionString(geofenceTransition);

        ArrayList<String> triggeringGeofencesIdsList = new ArrayList<>();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        TextUtils.join(", ", triggeringGeofencesIdsList);

        return geofenceTransitionString;
    }

    private String getTransitionString(int transition) {
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "enter";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "exit";
            // Any other code, such as dwell, maps to "unknown". onHandleIntent calls this only for
            // enter or exit, so that path never returns it.
            default:
                return "unknown";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // This check runs before any transition is read. An event with an error never produces a
        // broadcast.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceErrorMessages.getErrorString(this, geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
        } else {

            int transition = geofencingEvent.getGeofenceTransition();

            // Other transition types fall through here with no broadcast and no log entry.
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                String transitionDetailString = getGeofenceTransitionDetails(this, transition, triggeringGeofences);

                // Forward the transition and the triggering geofence ids to local listeners
                Intent broadcastIntent = new Intent("com.zennenix.sdk.BROADCAST_ZENNENIX_GEO");
                broadcastIntent.putExtra("com.zennenix.sdk.GEO_TRANSITION", transitionDetailString);

                // The list keeps the order of getTriggeringGeofences, so two fences that fire
                // together appear as two ids in that order.
                ArrayList<String> geofenceList = new ArrayList<>();
                for (Geofence geofence : triggeringGeofences) {
                    geofenceList.add(geofence.getRequestId());
                }
                broadcastIntent.putStringArrayListExtra("com.zennenix.sdk.GEO_LIST", geofenceList);

                // LocalBroadcastManager delivers only to receivers registered with it inside this
                // app's process, not to other apps.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
            }
        }
    }
}
