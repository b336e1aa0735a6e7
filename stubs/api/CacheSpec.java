// Stand-in for api.CacheSpec, Pangle's (ByteDance) image loader (renamed): a cache's settings; only the members the bundled code calls.
package api;

public interface CacheSpec {
}
