// Stand-in for com.zennenix.sdk.core.zz.JobServiceInjector, the Zennenix SDK's Dagger members injector for its geofence job (missing).
package com.zennenix.sdk.core.zz;

import com.zennenix.sdk.core.services.GeofenceIntentService;

public final class JobServiceInjector {
    public static void injectGeofenceHandler(GeofenceIntentService service, GeofenceHandler geofenceHandler) {
        service.geofenceHandler = geofenceHandler;
    }
}
