// Stand-in for Z_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class Z_2 {
    public static int k;
    public Z_2() {}
}
