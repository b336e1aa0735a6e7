// Stand-in for memcache.SizedCache, Pangle's (ByteDance) image loader (renamed): an LRU cache of byte arrays, sized in bytes; only the members the bundled code calls.
package memcache;

public class SizedCache extends android.util.LruCache<String, byte[]> {
    public SizedCache(int maxBytes) { super(Math.max(1, maxBytes)); }
    @Override protected int sizeOf(String key, byte[] value) { return value.length; }
}
