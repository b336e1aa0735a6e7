// Stand-in for com.google.android.gms.internal.ads.E1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class E1_2 {
    /** The pattern of asset URLs loaded through Play services; its served value is unknown here, so it is empty (no URL goes that way). */
    public static w1_2 X = new w1_2("");
    public static r1_2 h = new r1_2(false);
}
