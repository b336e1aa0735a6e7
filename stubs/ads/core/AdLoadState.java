// Stand-in for ads.core.AdLoadState, an internal of a bundled ad SDK (renamed) that no served package holds:
// whether a zone's ad is loading, and whether that load is a reload.
package ads.core;

public class AdLoadState {
    public final Object lock = new Object();
    public boolean loading;
    public boolean reloadRequested;
}
