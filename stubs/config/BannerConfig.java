// Stand-in for config.BannerConfig, the banner creative configuration (the config server's JSON) of the ad SDK that the bundled AdMob mediation adapter net/lordevan/.../EmpowerMediationAdapter.kt runs on; that SDK is neither in the first commit nor served; only the members the adapter calls.
package config;

import org.json.JSONObject;

public class BannerConfig {
    private final JSONObject json;

    public BannerConfig(JSONObject json) {
        this.json = json;
    }
}
