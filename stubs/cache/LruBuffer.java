// Stand-in for cache.LruBuffer, Pangle's (ByteDance) image loader (renamed): an LRU cache by entry count; only the members the bundled code calls.
package cache;

public class LruBuffer extends android.util.LruCache<String, Object> {
    public LruBuffer(int maxEntries) { super(Math.max(1, maxEntries)); }
}
