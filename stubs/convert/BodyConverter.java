// Stand-in for convert.BodyConverter, an HTTP client internal of a bundled ad SDK (renamed) that no served package holds:
// turns a response body into a value.
package convert;

import http.HttpResponseBody;

public interface BodyConverter {
    Object convert(HttpResponseBody body);
}
