// Stand-in for ads.core.AdUnitIdList, the ad unit ids the server enables, an internal of the bundled AppLovin ad SDK (renamed; no served package holds it); only the members ads/core/SdkInitializer calls; nothing reaches a network.
package ads.core;

import java.util.ArrayList;
import java.util.List;

public class AdUnitIdList {
    public final SdkCore sdk;
    public final List<String> ids;

    public AdUnitIdList(SdkCore sdk, List<String> ids) {
        this.sdk = sdk;
        this.ids = new ArrayList<>(ids);
    }
}
