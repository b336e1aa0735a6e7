// Stand-in for BitReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package media;

public class BitReader {
    public int position;
    public int limit;
    public BitReader() {}
    public int bytesLeft() { return 0; }
    public int readUnsignedByte() { return 0; }
    public int readUnsignedShort() { return 0; }
    public int readInt() { return 0; }
    public void skipBytes(int a0) {}
    public void setPosition(int a0) {}
}
