// Stand-in for the Maps SDK's BitmapDescriptorFactory (play-services-maps), which works only once the Google Play
// services map has started: a descriptor names the drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
