// Stand-in for chain.InterceptorChain, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package chain;
import http.HttpResponse;
import http.HttpRequest;

public class InterceptorChain {
    public HttpRequest request;
    public HttpResponse proceed(Object a0) { return null; }
}
