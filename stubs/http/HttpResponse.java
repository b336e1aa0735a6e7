// Stand-in for http.HttpResponse, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

public class HttpResponse {
    public Object headers;
    public HttpResponse(Object a0, Object a1, Object a2, Object a3) {}
    public Object body;
    public Object newBuilder() { return null; }
    public Object code;
    public boolean isSuccessful() { return false; }
}
