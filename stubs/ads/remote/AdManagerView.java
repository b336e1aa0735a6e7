// Stand-in for ads.remote.AdManagerView, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

public class AdManagerView {
    public android.view.ViewGroup layout;
    public Object listener;
    public Object adManager;
}
