// Stand-in for ads.remote.AdManagerView, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

import com.google.android.gms.ads.T_2;

public class AdManagerView {
    public android.view.ViewGroup layout;
    public T_2 listener;
    public IAdManager adManager;
}
