/*
 * Request body that sends bytes already held in a buffer while keeping the content type of the
 * body it replaces.
 */
package ads.tpat;

import stream.Buffer;
import stream.ByteSink;

import http.ContentType;
import http.HttpRequestBody;

public final class GzipResponseBody extends HttpRequestBody {
    public final HttpRequestBody delegate;
    public final Buffer buffer;

    public GzipResponseBody(HttpRequestBody delegate, Buffer buffer) {
        this.delegate = delegate;
        this.buffer = buffer;
    }

    @Override
    public final long contentLength() {
        // The length is the compressed size in the buffer, not the original body's length.
        return buffer.size;
    }

    @Override
    public final ContentType contentType() {
        return delegate.contentType();
    }

    @Override
    public final void writeTo(ByteSink sink) {
        sink.write(buffer.snapshot());
    }
}
