// Stand-in for HttpRequestBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package http;

public class HttpRequestBuilder {
    public String url;
    public Object client;
    public String body;
    public HttpRequestBuilder() {}
    public http.HttpRequestBuilder execute() { return this; }
}
