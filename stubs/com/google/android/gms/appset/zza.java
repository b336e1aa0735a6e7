// Stand-in for zza, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package com.google.android.gms.appset;

public class zza {
    public zza() {}
    public zza(String a0, String a1) {}
    public void writeToParcel(android.os.Parcel a0, int a1) {}
}
