// Stand-in for Gd_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Gd_2 {
    default int zza_4(Object a0) { return 0; }
}
