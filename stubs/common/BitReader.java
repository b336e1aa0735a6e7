// Stand-in for BitReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package common;

public class BitReader {
    public Object data;
    public BitReader() {}
    public BitReader(int a0) {}
    public void setPosition(int a0) {}
    public int readInt() { return 0; }
}
