// Stand-in for Zd_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class Zd_2 {
    public Zd_2() {}
    public com.google.android.gms.internal.ads.qe zzh() { return null; }
}
