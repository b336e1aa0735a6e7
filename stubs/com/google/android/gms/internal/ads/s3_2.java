// Stand-in for com.google.android.gms.internal.ads.s3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class s3_2 {
    public static Object l() { return null; }
    public static Object zzf() { return null; }
    public static Object n(Object a0, Object a1) { return null; }
    /** An app event (name, data) from the adapter; no listener is attached in this app, so it is dropped. */
    public void n(String name, String data) throws android.os.RemoteException { }
}
