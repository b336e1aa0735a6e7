// Stand-in for store.ByteStore, Pangle's (ByteDance) image loader's disk store (renamed): the bytes of its disk cache; only the members the bundled code calls.
package store;

import java.io.IOException;
import java.io.InputStream;

public class ByteStore implements api.WritableStore {
    public diskstore.FileCache cache;

    @Override
    public boolean put(String key, Object value) {
        return cache != null && value instanceof byte[] && cache.put(key, (byte[]) value);
    }

    @Override
    public Object get(String key) {
        if (cache == null) return null;
        try {
            diskstore.CacheSnapshot snapshot = cache.get(key);
            if (snapshot == null) return null;
            try (InputStream in = snapshot.streams[0]) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
