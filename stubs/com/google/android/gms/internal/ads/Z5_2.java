// Stand-in for Z5_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Z5_2 {
    default void zza(Object a0) {}
}
