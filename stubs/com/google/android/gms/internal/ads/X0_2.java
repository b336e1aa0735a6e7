// Stand-in for com.google.android.gms.internal.ads.X0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class X0_2 {
    public X0_2(Object a0, Object a1, Object a2) {}
}
