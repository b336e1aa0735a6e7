// Stand-in for GCMRegistrar of the old GCM client library (gcm.jar, served by no registry): remembers in the app's
// preferences whether the registration reached the app's server.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {}

    public static void setRegisteredOnServer(Context context, boolean flag) {
        context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit()
                .putBoolean("onServer", flag).apply();
    }
}
