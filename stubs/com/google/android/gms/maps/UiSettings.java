// Stand-in for the Maps SDK's UiSettings (play-services-maps), the gesture switches of the Google Play services map.
// The stand-in GoogleMap moves its camera by no gesture, so the switches are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean scroll = true, rotate = true, tilt = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }
}
