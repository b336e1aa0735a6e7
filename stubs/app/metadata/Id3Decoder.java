// Stand-in for Id3Decoder, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.metadata;

public class Id3Decoder implements app.metadata.MetadataDecoder {
    public Id3Decoder() {}
    public Id3Decoder(Object a0) {}
}
