/*
 * Wraps a response body so that reads go through an ErrorCapturingSource, which records any
 * IOException in failure. Length, type and close go to the wrapped body, and source returns the
 * buffered capturing stream built once in the constructor. ResponseParser checks failure after a
 * conversion error so it can throw the I/O cause instead.
 */
package ads.tpat;

import stream.BufferedByteSource;
import stream.ByteSource;

import http.ContentType;
import http.HttpResponseBody;

import java.io.IOException;

public final class ResponseBodyWrapper extends HttpResponseBody {
    /**
     * Set during a read that fails with IOException; it stays null while no read has failed.
     */
    public IOException failure;
    public final HttpResponseBody mediaTypedResponseBody;
    public final BufferedByteSource source;

    public ResponseBodyWrapper(HttpResponseBody mediaTypedResponseBody) {
        this.mediaTypedResponseBody = mediaTypedResponseBody;
        ByteSource delegate = mediaTypedResponseBody.source();
        ErrorCapturingSource capturingSource = new ErrorCapturingSource(this, delegate);
        source = new BufferedByteSource(capturingSource);
    }

    @Override
    public final long contentLength() {
        return mediaTypedResponseBody.contentLength();
    }

    @Override
    public final ContentType contentType() {
        return mediaTypedResponseBody.contentType();
    }

    @Override
    public final ByteSource source() {
        return source;
    }

    @Override
    public final void close() {
        mediaTypedResponseBody.close();
    }
}
