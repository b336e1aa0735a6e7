// Stand-in for com.google.android.gms.internal.ads.D4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class D4_2 {
}
