// Stand-in for F_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class F_2 {
    public static int A;
    public F_2() {}
}
