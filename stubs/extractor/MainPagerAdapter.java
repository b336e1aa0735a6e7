// Stand-in for extractor.MainPagerAdapter, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package extractor;

public interface MainPagerAdapter {
    default ControllerHolder createHolder() { return null; }
    default void setController(ControllerHolder a0) {}
    default long getTimeout(ExtractorInput a0) { return 0L; }
}
