// Stand-in for Play services' GoogleApiAvailability (play-services-base), whose answer needs the real Google Play
// services package, signed by Google, on the device. Whether the device has Play services is the device's part: the
// stand-in answers SUCCESS when the package manager holds an enabled "com.google.android.gms" package, and
// SERVICE_MISSING otherwise. The rest of the served class's members (error dialogs, notifications) are not here; what
// GoogleApiAvailabilityLight holds is served.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return isGooglePlayServicesAvailable(context);
    }
}
