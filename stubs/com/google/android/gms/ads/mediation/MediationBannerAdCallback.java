// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdCallback (a type argument of the adapter's load callbacks), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
}
