// Stand-in for api.ImageResult, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package api;

public interface ImageResult {
}
