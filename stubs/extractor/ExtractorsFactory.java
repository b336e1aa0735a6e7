// Stand-in for ExtractorsFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public interface ExtractorsFactory {
    default extractor.Extractor[] createInitializers() { return null; }
    default extractor.Extractor[] createExtractors() { return null; }
    default Extractor[] getInterceptors() { return null; }
}
