// Stand-in for Db_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class Db_2 {
    public Db_2() {}
    public Db_2(com.google.android.gms.internal.ads.yb_2 a0, com.google.android.gms.internal.ads.ga_2 a1) {}
}
