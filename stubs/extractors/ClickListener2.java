// Stand-in for extractors.ClickListener2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package extractors;

public class ClickListener2 extends extractor.Extractor {
}
