// Stand-in for ApkFile, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package zip;

public class ApkFile {
    /** The file's bytes. */
    public java.nio.ByteBuffer data = java.nio.ByteBuffer.allocate(0);
    public ApkFile() {}
    public long size() { return data.capacity(); }
    /** size bytes from offset. */
    public java.nio.ByteBuffer B(int size, long offset) {
        java.nio.ByteBuffer b = data.duplicate();
        b.position((int) offset);
        b.limit((int) offset + size);
        return b.slice();
    }
}
