// Stand-in for StreamExtractor, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.extractor.stream;

public class StreamExtractor extends app.extractor.Extractor {
    public StreamExtractor() {}
}
