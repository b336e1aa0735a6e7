// Stand-in for store.ByteStore, Pangle's (ByteDance) image loader (renamed): the disk cache of fetched bytes; only the members the bundled code calls.
package store;

public class ByteStore implements api.WritableStore {
    public diskstore.FileCache cache;
    @Override public boolean put(String key, Object value) { return cache != null && value instanceof byte[] && cache.put(key, (byte[]) value); }
    @Override public Object get(String key) { return cache == null ? null : cache.get(key); }
}
