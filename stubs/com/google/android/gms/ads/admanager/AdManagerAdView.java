// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.gms.ads.admanager;

public class AdManagerAdView {
    public Object zza(Object a0) { return null; }
}
