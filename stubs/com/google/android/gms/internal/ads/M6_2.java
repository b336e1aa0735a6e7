// Stand-in for com.google.android.gms.internal.ads.M6_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// a value the bundled code reads once (and ignores) before building its request queue.
package com.google.android.gms.internal.ads;

public class M6_2 {
    public static int A;
}
