// Stand-in for http.HttpResponseBody, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

import ads.tpat.*;
import http.ContentType;
import http.HttpResponseBody;
import stream.ByteSource;

public class HttpResponseBody {
    public long contentLength() { return 0; }
    public ContentType contentType() { return null; }
    public ByteSource source() { return null; }
    public void close() { }
}
