// Stand-in for com.google.android.gms.internal.ads.s3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// the remote listener of a mediated ad's events; no listener is attached in this app, so the events are dropped.
package com.google.android.gms.internal.ads;

public class s3_2 {
    /** The ad opened. */
    public void l() throws android.os.RemoteException { }
    /** The ad closed. */
    public void zzf() throws android.os.RemoteException { }
    /** An app event (name, data) from the adapter. */
    public void n(String name, String data) throws android.os.RemoteException { }
}
