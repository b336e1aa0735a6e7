// Stand-in for Scte35Decoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public class Scte35Decoder implements app.metadata.MetadataDecoder {
    public Scte35Decoder() {}
}
