// Stand-in for BitReader, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media;

public class BitReader {
    public BitReader() {}
    public void skipBytes(int a0) {}
    public int readUnsignedByte() { return 0; }
}
