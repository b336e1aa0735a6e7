// Stand-in for CodecAdapterImpl, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public class CodecAdapterImpl implements app.codec.CodecAdapter {
    public CodecAdapterImpl() {}
    public CodecAdapterImpl(android.media.MediaCodec a0) {}
}
