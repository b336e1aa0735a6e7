// Stand-in for HttpRequestBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package net.elvilix;

public class HttpRequestBuilder {
    public String url;
    public Object cacheEnabled;
    public Object headers;
    public HttpRequestBuilder() {}
    public net.elvilix.HttpConfig execute() { return null; }
}
