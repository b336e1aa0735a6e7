// Stand-in for media.ActionReceiver, an ExoPlayer internal (bundled copy, renamed): sets a media source on the platform's retriever and extractor; only the members the bundled code calls.
package media;

public interface ActionReceiver {
    default void setRetrieverSource(android.media.MediaMetadataRetriever a0, Object a1) {}
    default void setExtractorSource(android.media.MediaExtractor a0, Object a1) throws java.io.IOException {}
}
