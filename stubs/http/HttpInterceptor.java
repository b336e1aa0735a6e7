// Stand-in for http.HttpInterceptor, an HTTP client internal of a bundled ad SDK (renamed) that no served package holds:
// one step of a request chain; no tracking request reaches a network.
package http;

import chain.InterceptorChain;

public interface HttpInterceptor {
    HttpResponse intercept(InterceptorChain chain);
}
