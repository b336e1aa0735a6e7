// Stand-in for com.google.android.gms.internal.ads.A0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class A0_2 {
    public A0_2 B;
    public A0_2 C;
}
