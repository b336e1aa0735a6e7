package media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Provides metadata listener to handle callback for the metadata events.
 */
public interface MetadataListener {
    /**
     * Called when metadata is available.
     */
    void onMetadata(Metadata metadata);
}
