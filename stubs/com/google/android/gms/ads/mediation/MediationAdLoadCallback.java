// Stand-in for com.google.android.gms.ads.mediation.MediationAdLoadCallback (told the outcome of an adapter's ad load), public API of Google Mobile Ads, whose served play-services-ads(-lite) builds here hold no API classes; only the members the bundled AdMob mediation adapter (net/lordevan) calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(AdError adError);
}
