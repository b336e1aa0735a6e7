// Stand-in for net.client.HttpRequestFactory, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package net.client;

public class HttpRequestFactory {
    public static HttpRequestFactory getInstance() { return new HttpRequestFactory(); }
    public HttpRequestFactory client = this;
    public net.http.HttpRequestBuilder newBuilder() { return new net.http.HttpRequestBuilder(); }
}
