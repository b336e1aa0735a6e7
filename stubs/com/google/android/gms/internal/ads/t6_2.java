// Stand-in for t6_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class t6_2 {
    public static int A = android.os.Build.VERSION.SDK_INT;
    public t6_2() {}
}
