// Stand-in for HttpRequest, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package http;

public class HttpRequest {
    public HttpUrl url;
    public HttpRequestBody body;
    public Headers headers = new Headers();
    public Object method;

    public HttpRequestBuilder newBuilder() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.requestUrl = url;
        builder.headers.values.putAll(headers.values);
        builder.method(method, body);
        return builder;
    }
}
