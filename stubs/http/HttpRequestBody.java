// Stand-in for http.HttpRequestBody, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

import ads.tpat.*;
import http.ContentType;
import http.HttpRequestBody;
import stream.ByteSink;

public class HttpRequestBody {
    public long contentLength() { return 0; }
    public ContentType contentType() { return null; }
    public void writeTo(ByteSink sink) { }
}
