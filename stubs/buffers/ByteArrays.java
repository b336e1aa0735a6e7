// Stand-in for ByteArrays, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package buffers;

public class ByteArrays {
    public static byte[] DEFAULT;
    public ByteArrays() {}
}
