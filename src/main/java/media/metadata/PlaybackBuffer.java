package media.metadata;

import decoder.DecoderBuffer;

/**
 * Decoder buffer with an extra timestamp.
 */
public final class PlaybackBuffer extends DecoderBuffer {

    /**
     * Set by the caller. The constructor leaves it at zero.
     */
    public long timestampUs;

    public PlaybackBuffer(int i) {
        super(i);
    }
}
