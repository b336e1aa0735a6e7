// Stand-in for ByteSequence, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package bytes;

public class ByteSequence {
    public Object utf8;
    public ByteSequence() {}
    public ByteSequence(byte[] a0) {}
}
