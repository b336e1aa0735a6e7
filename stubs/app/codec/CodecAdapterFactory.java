// Stand-in for CodecAdapterFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public interface CodecAdapterFactory {
    default app.codec.CodecAdapter createAdapter(app.codec.CodecConfig a0) throws java.io.IOException { return null; }
}
