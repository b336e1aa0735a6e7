// Stand-in for ExtractorsFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.extractor;

public interface ExtractorsFactory {
    default app.extractor.Extractor[] createExtractors() { return null; }
}
