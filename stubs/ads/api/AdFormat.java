// Stand-in for ads.api.AdFormat, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.api;

public class AdFormat {
    public Object label;
}
