// Stand-in for com.google.android.gms.ads.K_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads;

public class K_2 {
}
