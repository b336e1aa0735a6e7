// Stand-in for ads.remote.AdEventCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.remote;

public class AdEventCallback {
    public Object utils;
}
