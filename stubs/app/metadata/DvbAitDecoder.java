// Stand-in for DvbAitDecoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public class DvbAitDecoder implements app.metadata.MetadataDecoder {
    public DvbAitDecoder() {}
}
