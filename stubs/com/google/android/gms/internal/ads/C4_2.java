// Stand-in for C4_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class C4_2 {
    public C4_2() {}
}
