// Stand-in for media.ByteBufferDataSource, an ExoPlayer internal (bundled copy, renamed): a media data source over a byte buffer; only the members the bundled code calls.
package media;

public class ByteBufferDataSource extends android.media.MediaDataSource {
    private final java.nio.ByteBuffer buffer;
    public ByteBufferDataSource(java.nio.ByteBuffer buffer) { this.buffer = buffer; }
    @Override public int readAt(long position, byte[] dest, int offset, int size) { if (position >= buffer.limit()) return -1; java.nio.ByteBuffer b = buffer.duplicate(); b.position((int) position); int n = Math.min(size, b.remaining()); b.get(dest, offset, n); return n; }
    @Override public long getSize() { return buffer.limit(); }
    @Override public void close() {}
}
