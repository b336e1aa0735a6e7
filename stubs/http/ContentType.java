// Stand-in for http.ContentType, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

public class ContentType {
}
