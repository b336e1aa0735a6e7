// Stand-in for ConnectionResult, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls (the fields api/connection/ConnectionResultCreator reads from a parcel).
package com.huawei.hms.api;

import android.app.PendingIntent;

public class ConnectionResult {
    public int A;
    public int B;
    public String C;
    public PendingIntent D;

    public ConnectionResult() {}
}
