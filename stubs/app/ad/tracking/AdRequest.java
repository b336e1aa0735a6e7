// Stand-in for app.ad.tracking.AdRequest, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ad.tracking;

public class AdRequest extends ads.core.BaseAd {
    public java.util.HashMap buildClickParams(Object event, Object rightClick, Object sideClick) { return new java.util.HashMap(); }
    public String getCustomData() { return null; }
    public boolean isDebugMode() { return false; }
}
