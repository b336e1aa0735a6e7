// Stand-in for VakitLoaderThread, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class VakitLoaderThread {
    public VakitLoaderThread() {}
}
