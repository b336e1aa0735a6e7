// Stand-in for com.google.android.gms.ads.O_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads;

public class O_2 {
    public O_2 A;
    public O_2 B;
}
