// Stand-in for ConnectionResult, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package com.huawei.hms.api;

public class ConnectionResult {
    public ConnectionResult() {}
}
