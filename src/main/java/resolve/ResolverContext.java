/*
 * Groups a parent descriptor, the ClassFinder used for lookups, and a thread-safe map of entries
 * that starts empty.
 */
package resolve;

import binaryclass.CityDetailFragment;

import java.util.concurrent.ConcurrentHashMap;

public final class ResolverContext {
    public final CityDetailFragment parent;
    public final ClassFinder finder;
    public final ConcurrentHashMap entries;

    public ResolverContext(CityDetailFragment classifierDescriptor, ClassFinder finder) {
        this.parent = classifierDescriptor;
        this.finder = finder;
        this.entries = new ConcurrentHashMap();
    }
}
