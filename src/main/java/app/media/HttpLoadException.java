/*
 * IOException that wraps a failed load's cause together with the request spec, the URI, the
 * response headers and the content length. Handlers can then inspect what was requested and what
 * came back.
 */
package app.media;

import app.net.RequestSpec;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class HttpLoadException extends IOException {
    public final long contentLength;
    public final RequestSpec dataSpec;
    public final Map responseHeaders;
    public final Uri uri;

    public HttpLoadException(RequestSpec dataSpec, Uri uri, Map responseHeaders, long contentLength, Exception cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.contentLength = contentLength;
    }
}
