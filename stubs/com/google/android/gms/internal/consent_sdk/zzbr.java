// Stand-in for com.google.android.gms.internal.consent_sdk.zzbr, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.consent_sdk;

public class zzbr {
    public zzbr(Object a0, Object a1, Object a2) {}
    public Object setBackgroundColor(Object a0) { return null; }
    public Object getSettings() { return null; }
    public Object setWebViewClient(Object a0) { return null; }
    public Object loadDataWithBaseURL(Object a0, Object a1, Object a2, Object a3, Object a4) { return null; }
    public static Object zzf(Object a0, Object a1) { return null; }
    public static Object zza(Object a0) { return null; }
    public static Object zze(Object a0) { return null; }
    public static Object zzb(Object a0, Object a1) { return null; }
    public Object prepareToShow() { return null; }
    public Object sendEvent(Object a0, Object a1) { return null; }
}
