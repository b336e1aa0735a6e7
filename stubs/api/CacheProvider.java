// Stand-in for api.CacheProvider, Pangle's (ByteDance) image loader (renamed): the loader's settings; only the members the bundled code calls.
package api;

public interface CacheProvider {
}
