// Stand-in for HttpRequestBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class HttpRequestBuilder {
    public String url;
    public Object client;
    public String body;
    public HttpRequestBuilder() {}
    public http.HttpRequestBuilder execute() { return this; }
    /** Used by newBuilder/build to make a request. */
    public HttpUrl requestUrl;
    public final Headers headers = new Headers();
    public Object method;
    public HttpRequestBody requestBody;

    public http.HttpRequestBuilder method(Object method, HttpRequestBody body) {
        this.method = method;
        this.requestBody = body;
        return this;
    }

    public HttpRequest build() {
        HttpRequest request = new HttpRequest();
        request.url = requestUrl;
        request.headers.values.putAll(headers.values);
        request.method = method;
        request.body = requestBody;
        return request;
    }
}
