// Stand-in for app.ad.tracking.Ad2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.ad.tracking;

public class Ad2 {
    public com.applovin.impl.n4_2 zone;
    public com.applovin.impl.n4_2 getZone() { return zone; }
}
