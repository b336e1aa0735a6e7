// Stand-in for stream.GzipSink, an I/O internal of a bundled ad SDK (renamed) that no served package holds:
// the gzip sink a request body is written to before it is sent; no request is sent in this app.
package stream;

public class GzipSink extends ByteSink {
    public final GzipSinkWrapper target;
    public boolean closed;

    public GzipSink(GzipSinkWrapper target) {
        this.target = target;
    }

    public void close() {
        closed = true;
    }
}
