// Stand-in for com.google.android.gms.ads.internal.offline.buffering.zza, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads.internal.offline.buffering;

public class zza {
    public zza(Object a0, Object a1, Object a2) {}
}
