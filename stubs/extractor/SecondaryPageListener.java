// Stand-in for SecondaryPageListener, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public interface SecondaryPageListener {
    default extractor.VakitLoaderThread[] createInitializers() { return null; }
    default extractor.VakitLoaderThread[] createExtractors() { return null; }
    default VakitLoaderThread[] getInterceptors() { return null; }
}
