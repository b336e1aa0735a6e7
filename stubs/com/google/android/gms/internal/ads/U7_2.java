// Stand-in for U7_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class U7_2 {
    public U7_2() {}
    public static Object I(java.util.AbstractList a0) { return null; }
}
