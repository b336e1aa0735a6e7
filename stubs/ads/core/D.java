// Stand-in for ads.core.D, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public class D {
}
