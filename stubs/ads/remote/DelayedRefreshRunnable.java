// Stand-in for ads.remote.DelayedRefreshRunnable, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

import ads.remote.*;
import com.google.android.gms.ads.K_2;

public class DelayedRefreshRunnable {
    public void onAdLoaded(K_2 listener) { }
    public void onAdClicked() { }
}
