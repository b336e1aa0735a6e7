// Stand-in for MetadataDecoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public interface MetadataDecoder {
}
