// Stand-in for ads.core.BaseAd, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public class BaseAd {
    public String getClientCode() { return null; }
    public SdkCore sdk;
    public String getString(String key, String fallback) { return fallback; }
}
