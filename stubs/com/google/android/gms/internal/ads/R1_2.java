// Stand-in for com.google.android.gms.internal.ads.R1_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class R1_2 {
    public static R1_2 A;
    public Object C() { return null; }
}
