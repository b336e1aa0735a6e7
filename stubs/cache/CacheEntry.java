// Stand-in for cache.CacheEntry, Pangle's (ByteDance) image loader (renamed): the memory cache of decoded bitmaps; only the members the bundled code calls.
package cache;

public class CacheEntry implements api.ReadableStore {
    public final LruBuffer buffer;
    public CacheEntry(CacheBuilder builder) { buffer = builder.lruBuffer; }
    @Override public boolean put(String key, Object value) { if (key == null || value == null) return false; buffer.put(key, value); return true; }
    @Override public Object get(String key) { return key == null ? null : buffer.get(key); }
}
