// Stand-in for Kb_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class Kb_2 extends com.google.android.gms.internal.ads.xb_2 {
    public Kb_2() {}
    public int F() { return 0; }
    public com.google.android.gms.internal.ads.yb_2 E(com.google.android.gms.internal.ads.ae_2 a0) { return null; }
    public com.google.android.gms.internal.ads.yb_2 B() { return null; }
    public void D(Object a0, int a1, Object a2) {}
}
