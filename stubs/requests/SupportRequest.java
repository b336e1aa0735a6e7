// Stand-in for requests.SupportRequest, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package requests;

public interface SupportRequest {
    default extractor.Buffer createBuffer(int a0, int a1) { return null; }
}
