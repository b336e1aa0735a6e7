// Stand-in for com.google.android.gms.internal.ads.U0_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class U0_2 {
}
