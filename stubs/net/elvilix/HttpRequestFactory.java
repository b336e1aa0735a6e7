// Stand-in for HttpRequestFactory, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package net.elvilix;

public class HttpRequestFactory {
    public net.elvilix.HttpRequestFactory client;
    public HttpRequestFactory() {}
    public static net.elvilix.HttpRequestFactory getInstance() { return new net.elvilix.HttpRequestFactory(); }
    public net.elvilix.HttpRequestBuilder newBuilder() { return new net.elvilix.HttpRequestBuilder(); }
}
