// Stand-in for extractor.BufferFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class BufferFactory {
}
