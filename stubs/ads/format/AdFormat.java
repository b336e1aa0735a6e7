// Stand-in for ads.format.AdFormat, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.format;

public class AdFormat {
}
