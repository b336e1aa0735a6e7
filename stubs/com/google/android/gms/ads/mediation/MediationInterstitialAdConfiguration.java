// Stand-in for com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration (what an interstitial load is asked for), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationInterstitialAdConfiguration {
    private final Bundle serverParameters;

    public MediationInterstitialAdConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() { return serverParameters; }
}
