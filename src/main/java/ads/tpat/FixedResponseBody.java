/*
 * A response body that reports a fixed content type and length but has no readable bytes.
 * ResponseParser puts it on the returned raw response so the metadata survives while the real
 * stream goes to the converter.
 */
package ads.tpat;

import stream.ByteSource;

import http.ContentType;
import http.HttpResponseBody;

public final class FixedResponseBody extends HttpResponseBody {
    public final ContentType contentType;
    public final long length;

    public FixedResponseBody(ContentType contentType, long length) {
        this.contentType = contentType;
        this.length = length;
    }

    @Override
    public final long contentLength() {
        return length;
    }

    @Override
    public final ContentType contentType() {
        return contentType;
    }

    @Override
    public final ByteSource source() {
        // Reading is refused because the original bytes were consumed elsewhere.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
