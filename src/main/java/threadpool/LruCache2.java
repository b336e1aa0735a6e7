/*
 * Access-ordered LinkedHashMap that drops the least recently used entry when an insert pushes the
 * size above maxEntries. For example, with maxEntries 3, a fourth new key evicts the entry touched
 * longest ago. Callers lock it themselves.
 */
package threadpool;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 extends LinkedHashMap {
    public final int maxEntries;

    public LruCache2(int initialCapacity, int maxEntries) {
        super(initialCapacity, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxEntries;
    }
}
