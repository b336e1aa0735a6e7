// Stand-in for net.http.HttpRequestBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// enqueue sends nothing: no report reaches a network.
package net.http;

public class HttpRequestBuilder {
    public String url;
    public java.util.Map<String, String> headers = new java.util.HashMap<>();
    public int method;
    public String tag;
    public Object enqueue(Object a0) { return null; }
    public Object build() { return null; }
}
