// Stand-in for ChunkBuffer, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.buffer;

public class ChunkBuffer {
    public int size;
    public ChunkBuffer() {}
    public void append(int a0, byte[] a1) {}
    public byte[] toByteArray() { return null; }
}
