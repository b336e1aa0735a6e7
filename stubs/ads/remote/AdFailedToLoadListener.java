// Stand-in for ads.remote.AdFailedToLoadListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

public interface AdFailedToLoadListener {
    void onAdFailedToLoad() throws android.os.RemoteException;
}
