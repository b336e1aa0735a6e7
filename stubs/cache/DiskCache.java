// Stand-in for cache.DiskCache, Pangle's (ByteDance) image loader (renamed): the memory cache of fetched bytes; only the members the bundled code calls.
package cache;

public class DiskCache implements api.SecureStore {
    public memcache.SizedCache cache;
    @Override public boolean put(String key, Object value) { if (cache == null || key == null || !(value instanceof byte[])) return false; cache.put(key, (byte[]) value); return true; }
    @Override public Object get(String key) { return cache == null || key == null ? null : cache.get(key); }
}
