// Stand-in for cache.CacheBuilder, Pangle's (ByteDance) image loader (renamed): the settings of a decoded-bitmap cache; only the members the bundled code calls.
package cache;

public class CacheBuilder {
    public LruBuffer lruBuffer;
}
