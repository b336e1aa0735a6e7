// Stand-in for com.google.android.gms.ads.Q_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads;

public class Q_2 {
    public Q_2(Object a0, Object a1) {}
}
