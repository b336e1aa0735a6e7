// Stand-in for com.google.android.gms.ads.H_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads;

public class H_2 {
    public H_2(Object a0) {}
}
