// Stand-in for ByteArraySource, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package buffers;

public class ByteArraySource {
    public byte[] buffer;
    public int start;
    public int end;
    public long position;
    public byte[] spec;
    public ByteArraySource() {}
    public int fill(long a0) { return 0; }
}
