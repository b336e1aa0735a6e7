/*
 * Process-wide singleton that maps a url to an r_2 inside a k_2. Its count field A tracks the
 * entries in map B and is capped at 20.
 */
package ui.textlayout;

import com.bytedance.adsdk.LD.k_2;
import com.bytedance.adsdk.LD.r_2;

import java.util.Map;

final public class ResourceCache {

    static public final ResourceCache instance = new ResourceCache();

    public final k_2 cache = new k_2();

    public final void put(r_2 controller, String url) {
        // A null url is silently ignored, while a null controller throws.
        if (url == null) return;
        k_2 cache = this.cache;
        if (controller == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (cache) {
            // The count goes up first and comes back down if the url replaced an existing entry,
            // so re-putting a url leaves the count unchanged.
            cache.A++;
            if (cache.B.put(url, controller) != null) {
                cache.A--;
            }
        }
        // Evict the eldest entries while more than 20 are held.
        while (true) {
            // The lock is taken afresh on each pass, so other threads can act between two
            // evictions.
            synchronized (cache) {
                // A negative count, or a nonzero count with an empty map, means A and B have
                // drifted apart.
                if (cache.A < 0 || cache.B.isEmpty() && cache.A != 0) {
                    throw new IllegalStateException(k_2.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }
                // Each pass removes the entry returned first by B's iterator. For example, the
                // 21st distinct url triggers one removal, bringing the count back to 20.
                if (cache.A > 20 && !cache.B.isEmpty()) {
                    Map.Entry entry = (Map.Entry) cache.B.entrySet().iterator().next();
                    Object key = entry.getKey();
                    entry.getValue();
                    cache.B.remove(key);
                    cache.A--;
                    continue;
                }
                return;
            }
        }
    }

}
