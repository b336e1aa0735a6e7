// Stand-in for HttpRequestBuilder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package net.request;

public class HttpRequestBuilder {
    public boolean async;
    public String url;
    public HttpRequestBuilder() {}
    public void send(tracking.TrackingCallback a0) {}
}
