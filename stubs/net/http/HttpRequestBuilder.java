// Stand-in for net.http.HttpRequestBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package net.http;

public class HttpRequestBuilder {
    public Object url;
    public Object headers;
    public Object method;
    public Object tag;
    public Object enqueue(Object a0) { return null; }
    public Object build() { return null; }
}
