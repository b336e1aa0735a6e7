// Stand-in for ads.view.AdViewBase, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.view;

public class AdViewBase {
}
