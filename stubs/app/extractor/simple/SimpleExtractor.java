// Stand-in for SimpleExtractor, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.extractor.simple;

public class SimpleExtractor extends app.extractor.Extractor {
    public SimpleExtractor() {}
}
