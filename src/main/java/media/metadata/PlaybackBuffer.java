package media.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * Decoder buffer with an extra timestamp.
 */
public final class PlaybackBuffer extends DecoderInputBuffer {

    /**
     * Set by the caller. The constructor leaves it at zero.
     */
    public long timestampUs;

    public PlaybackBuffer(int i) {
        super(i);
    }
}
