// Stand-in for api.LoadRequest, Pangle's (ByteDance) image loader (renamed): a request being built; only the members the bundled code calls.
package api;

public interface LoadRequest {
}
