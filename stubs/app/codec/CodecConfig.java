// Stand-in for CodecConfig, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.codec;

public class CodecConfig {
    public com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo;
    public android.media.MediaFormat mediaFormat;
    public android.view.Surface surface;
    public android.media.MediaCrypto crypto;
    public CodecConfig() {}
}
