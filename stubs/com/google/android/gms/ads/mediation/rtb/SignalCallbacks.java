// Stand-in for com.google.android.gms.ads.mediation.rtb.SignalCallbacks (takes an adapter's bidding signals), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
}
