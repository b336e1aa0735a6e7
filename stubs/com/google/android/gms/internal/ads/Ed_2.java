// Stand-in for Ed_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Ed_2 {
    default java.util.Iterator C(com.google.android.gms.internal.ads.Y6_2 a0, CharSequence a1) { return null; }
}
