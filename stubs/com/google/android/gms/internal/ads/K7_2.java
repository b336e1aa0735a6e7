// Stand-in for com.google.android.gms.internal.ads.K7_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface K7_2 {
    default Object createMap() { return null; }
}
