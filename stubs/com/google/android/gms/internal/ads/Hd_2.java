// Stand-in for Hd_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class Hd_2 {
    public static java.util.HashMap A = new java.util.HashMap();
    public Hd_2() {}
}
