// Stand-in for MetadataSupport, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public interface MetadataSupport {
}
