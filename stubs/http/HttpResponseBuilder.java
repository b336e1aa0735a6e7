// Stand-in for http.HttpResponseBuilder, an HTTP client internal of a bundled ad SDK (renamed) that no served package holds.
package http;

public class HttpResponseBuilder {
    public HttpRequest request;
    public int code;
    public HttpResponseBody body;
    public final Headers headers = new Headers();

    public HttpResponse build() {
        HttpResponse response = new HttpResponse();
        response.request = request;
        response.code = code;
        response.body = body;
        response.headers.values.putAll(headers.values);
        return response;
    }
}
