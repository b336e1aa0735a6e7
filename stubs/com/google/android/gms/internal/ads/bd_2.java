// Stand-in for com.google.android.gms.internal.ads.bd_2, a Google Mobile Ads SDK internal (shrunk name); no ad is loaded; only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public interface bd_2 {
}
