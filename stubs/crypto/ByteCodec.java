// Stand-in for ByteCodec, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package crypto;

public class ByteCodec {
    public ByteCodec() {}
    public static byte[] decode(String a0) { return null; }
    public static String encode(byte[] a0) { return null; }
}
