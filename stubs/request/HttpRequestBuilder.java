// Stand-in for HttpRequestBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package request;

public class HttpRequestBuilder {
    public Object cacheEnabled;
    public Object headers;
    public HttpRequestBuilder() {}
    public HttpRequestBuilder(httpcore.NetClient a0) {}
}
