// Stand-in for com.google.android.gms.internal.ads.A3_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// a mediation adapter's listener wrapper, holding the remote listener (s3_2) that the adapter's events go to; no ad is loaded.
package com.google.android.gms.internal.ads;

public class A3_2 {
    public final Object A;

    public A3_2(Object remoteListener) {
        this.A = remoteListener;
    }
}
