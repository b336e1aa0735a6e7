// Stand-in for Fc_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface Fc_2 {
    default int isGoogleOmxCodec(Object a0) { return 0; }
}
