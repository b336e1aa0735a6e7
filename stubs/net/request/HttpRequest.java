// Stand-in for HttpRequest, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package net.request;

public class HttpRequest {
    public HttpRequest() {}
}
