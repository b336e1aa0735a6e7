// Stand-in for CodecAdapter, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public interface CodecAdapter {
}
