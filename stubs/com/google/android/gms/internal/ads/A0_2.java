// Stand-in for com.google.android.gms.internal.ads.A0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds:
// one request of the ad SDK's request queue: its method (B, 0 = GET) and URL (C).
package com.google.android.gms.internal.ads;

public class A0_2 {
    public int B;
    public String C;
}
