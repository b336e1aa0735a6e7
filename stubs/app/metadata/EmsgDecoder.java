// Stand-in for EmsgDecoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public class EmsgDecoder implements app.metadata.MetadataDecoder {
    public EmsgDecoder() {}
}
