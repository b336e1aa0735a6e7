// Stand-in for config.InterstitialConfig, the interstitial creative configuration (the config server's JSON) of the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
package config;

import org.json.JSONObject;

public class InterstitialConfig {
    private final JSONObject json;

    public InterstitialConfig(JSONObject json) {
        this.json = json;
    }
}
