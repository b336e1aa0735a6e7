// Stand-in for extractor.MainPagerAdapter, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package extractor;

public interface MainPagerAdapter {
}
