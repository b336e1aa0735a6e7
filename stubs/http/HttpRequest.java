// Stand-in for http.HttpRequest, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

public class HttpRequest {
    public Object url;
    public Object body;
    public boolean includeHeaders;
    public Object headers;
    public Object newBuilder() { return null; }
    public Object method;
}
