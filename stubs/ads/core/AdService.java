// Stand-in for ads.core.AdService, the ad service of a bundled ad SDK (renamed) that no served package holds:
// it keeps a load state per zone; a load finds no ad (no ad is fetched in this app) and tells its listener so.
package ads.core;

import com.applovin.impl.n4_2;

import java.util.HashMap;
import java.util.Map;

public class AdService implements AdServiceOwner {
    public final SdkCore sdk;
    public final Logger2 logger = new Logger2();
    private final Map<n4_2, AdLoadState> loadStates = new HashMap<>();

    public AdService(SdkCore sdk) {
        this.sdk = sdk;
    }

    public synchronized AdLoadState getLoadState(n4_2 zone) {
        AdLoadState state = loadStates.get(zone);
        if (state == null) {
            state = new AdLoadState();
            loadStates.put(zone, state);
        }
        return state;
    }

    public void load(n4_2 zone, AdLoadListener listener) {
        listener.onNoAd(zone);
    }
}
