// Stand-in for Z6_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Z6_2 {
    default Object zza() { return null; }
    default long readLongValue() { return 0; }
}
