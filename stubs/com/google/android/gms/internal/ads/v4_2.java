// Stand-in for com.google.android.gms.internal.ads.v4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class v4_2 {
    public static Object C(Object a0, Object a1) { return null; }
}
