// Stand-in for mediation.BannerListener, an internal of a bundled ad SDK (renamed) that no served package holds:
// the banner's mediation listener, which holds the adapter wrapper (A3_2) that app events go to; no ad is loaded.
package mediation;

public class BannerListener {
    public final Object listener;

    public BannerListener(Object listener) {
        this.listener = listener;
    }
}
