// Stand-in for a renamed GMS ads crash reporter (writes to the log), used by app/util2/SdkUtils.kt.
package com.google.android.gms.internal.ads;

public class Y3_2 {
    private static Y3_2 instance;

    public static synchronized Y3_2 A(android.content.Context context) {
        if (instance == null) instance = new Y3_2();
        return instance;
    }

    public void B(String where, Throwable t) { android.util.Log.w("Ads", where, t); }

    public void C(Throwable t, String where, float sampleRate) { android.util.Log.w("Ads", where, t); }
}
