// Stand-in for SegmentedStreamExtractor, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.extractor.stream;

public class SegmentedStreamExtractor extends app.extractor.Extractor {
    public SegmentedStreamExtractor() {}
}
