// Stand-in for ga_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class ga_2 {
    public com.google.android.gms.internal.ads.ae_2 H;
    public ga_2() {}
    public ga_2(int a0, errors.IllegalShapeException a1, int a2) {}
}
