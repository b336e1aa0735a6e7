// Stand-in for the event tracker of a bundled ad SDK (ads.core, renamed) that no served package holds: events are kept
// on the object, sent nowhere.
package ads.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventTracker {
    public final List<Object[]> events = new ArrayList<>();

    public void track(Object type, Map params) {
        synchronized (events) {
            events.add(new Object[]{type, params});
        }
    }

    public void reportError(String tag, Throwable error, Map params) {
        track(tag, params);
    }
}
