// Stand-in for stream.GzipSinkWrapper, an I/O internal of a bundled ad SDK (renamed) that no served package holds:
// the sink over a buffer that a gzip sink writes to.
package stream;

public class GzipSinkWrapper extends ByteSink {
    public final Buffer buffer;

    public GzipSinkWrapper(Buffer buffer) {
        this.buffer = buffer;
    }
}
