// Stand-in for HttpResponse, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package http;

public class HttpResponse {
    public Headers headers = new Headers();
    public HttpResponseBody body;
    public int code;
    public HttpRequest request;

    public HttpResponse() {}

    public HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        builder.request = request;
        builder.code = code;
        builder.body = body;
        builder.headers.values.putAll(headers.values);
        return builder;
    }

    public boolean isSuccessful() { return code >= 200 && code < 300; }

    @Override
    public String toString() {
        return "Response{code=" + code + ", url=" + (request == null ? null : request.url) + "}";
    }
}
