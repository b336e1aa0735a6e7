// Stand-in for ads.core.AdLoadListener, an internal of a bundled ad SDK (renamed) that no served package holds:
// ends a zone's load (its state stops loading) when the load is over.
package ads.core;

import com.applovin.impl.n4_2;

public class AdLoadListener {
    public final AdService service;
    public final AdLoadState state;

    public AdLoadListener(AdService service, AdLoadState state) {
        this.service = service;
        this.state = state;
    }

    public void onNoAd(n4_2 zone) {
        synchronized (state.lock) {
            state.loading = false;
            state.reloadRequested = false;
        }
    }
}
