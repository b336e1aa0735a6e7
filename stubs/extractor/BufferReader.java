// Stand-in for extractor.BufferReader, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class BufferReader extends BufferFactory {
}
