// Stand-in for imagecache.ActionReceiver, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package imagecache;

public interface ActionReceiver {
    default void setRetrieverSource(android.media.MediaMetadataRetriever a0, Object a1) {}
    default void setExtractorSource(android.media.MediaExtractor a0, Object a1) throws java.io.IOException {}
}
