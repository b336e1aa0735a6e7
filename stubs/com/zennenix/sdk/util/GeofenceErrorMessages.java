// Stand-in for com.zennenix.sdk.util.GeofenceErrorMessages of the Zennenix campaign SDK (v1; missing): the text of a
// geofencing error code, handed on to Play services' own names for its geofence status codes.
package com.zennenix.sdk.util;

import android.content.Context;

import com.google.android.gms.location.GeofenceStatusCodes;

public final class GeofenceErrorMessages {
    private GeofenceErrorMessages() {
    }

    public static String getErrorString(Context context, int errorCode) {
        return GeofenceStatusCodes.getStatusCodeString(errorCode);
    }
}
