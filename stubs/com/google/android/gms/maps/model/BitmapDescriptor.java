// Stand-in for the Maps SDK's BitmapDescriptor (play-services-maps), a picture handed to the Google Play services map:
// here the drawable resource it names, which the stand-in GoogleMap draws.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The picture, or null when the resource can't be had. */
    public Drawable drawable(Context context) {
        try {
            return context.getDrawable(resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
