// Stand-in for IcyDecoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public class IcyDecoder implements app.metadata.MetadataDecoder {
    public IcyDecoder() {}
}
