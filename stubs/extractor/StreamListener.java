// Stand-in for extractor.StreamListener, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public interface StreamListener {
    default BufferFactory create(int a0, int a1) { return null; }
}
