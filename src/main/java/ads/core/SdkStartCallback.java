/*
 * Handles a settings fetch result: a non-empty response updates the settings, then the
 * pending-fetch flag is cleared and initialization completed in every case, including a failed
 * fetch.
 */
package ads.core;

import com.applovin.impl.k3_2;

import org.json.JSONObject;

public final class SdkStartCallback implements k3_2 {
    public final SdkCore sdk;

    public SdkStartCallback(SdkCore core) {
        this.sdk = core;
    }

    @Override // com.applovin.impl.k3_2
    public final void A(JSONObject settings) {
        boolean hasSettings = settings != null && settings.length() > 0;
        SdkCore sdk = this.sdk;
        if (hasSettings) {
            SdkCore.updateSettings(sdk, settings);
        }
        this.sdk.settingsFetchPending.set(false);
        SdkCore.completeInitialization(this.sdk);
    }
}
