// Stand-in for com.google.android.gms.internal.ads.V6_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class V6_2 {
    public V6_2(Object a0) {}
}
