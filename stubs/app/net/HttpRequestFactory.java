// Stand-in for HttpRequestFactory, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.net;

public class HttpRequestFactory {
    public app.net.HttpRequestFactory requestFactory;
    public HttpRequestFactory() {}
    public static app.net.HttpRequestFactory getInstance() { return new app.net.HttpRequestFactory(); }
    public net.request.HttpRequestBuilder newBuilder() { return new net.request.HttpRequestBuilder(); }
}
