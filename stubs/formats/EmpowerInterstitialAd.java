// Stand-in for formats.EmpowerInterstitialAd, the interstitial render engine of the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
// It fetches and shows no ad: every load ends in a no-fill failure.
package formats;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import config.InterstitialConfig;

public class EmpowerInterstitialAd {
    /** AdMob's code for a request that got no ad. */
    private static final int NO_FILL = 3;

    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public EmpowerInterstitialAd(InterstitialConfig config, AdLoadContext context) {
    }

    public void setLoadCallback(MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void loadAd() {
        if (loadCallback != null) {
            loadCallback.onFailure(new AdError(NO_FILL, "No interstitial ad: this render engine is a stand-in.", EmpowerInterstitialAd.class.getName()));
        }
    }
}
