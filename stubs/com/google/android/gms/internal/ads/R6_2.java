// Stand-in for R6_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface R6_2 {
    default Object apply(Object a0) { return null; }
}
