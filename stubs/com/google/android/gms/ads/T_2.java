// Stand-in for com.google.android.gms.ads.T_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads;

public class T_2 {
    public Object A(Object a0) { return null; }
}
