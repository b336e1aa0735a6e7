// Stand-in for core.AdRuntime, the Google Mobile Ads SDK's runtime holder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package core;

import ads.volley.AdUtils;

public class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final AdUtils utils = new AdUtils();
    public final Object crashReporter = new Object();
}
