// Stand-in for http.ResultHandler, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

public interface ResultHandler {
    default Object apply(Object a0) { return null; }
}
