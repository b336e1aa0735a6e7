// Stand-in for V5_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class V5_2 extends RuntimeException {
    public V5_2() {}
    public V5_2(String a0) {}
}
