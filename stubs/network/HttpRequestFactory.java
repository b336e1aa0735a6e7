// Stand-in for HttpRequestFactory, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package network;

public class HttpRequestFactory {
    public network.HttpRequestFactory client;
    public HttpRequestFactory() {}
    public static network.HttpRequestFactory getInstance() { return new network.HttpRequestFactory(); }
    public http.HttpRequestBuilder newRequestBuilder() { return new http.HttpRequestBuilder(); }
}
