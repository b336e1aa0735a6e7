// Stand-in for ads.core.AdZoneRegistry, an internal of a bundled ad SDK (renamed) that no served package holds:
// the queue of loaded ads per zone (empty in this app).
package ads.core;

import java.util.HashMap;
import java.util.Map;

public class AdZoneRegistry {
    public final Object lock = new Object();
    private final Map<Object, AdQueue> queues = new HashMap<>();

    public AdQueue getQueue(Object zone) {
        synchronized (lock) {
            AdQueue queue = queues.get(zone);
            if (queue == null) {
                queue = new AdQueue();
                queues.put(zone, queue);
            }
            return queue;
        }
    }
}
