// Stand-in for com.google.android.gms.internal.ads.u4, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class u4 {
    public u4() {}
}
