// Stand-in for DynamicTracker, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. Events are kept on the object, sent nowhere.
package app.tracking;

import java.util.ArrayList;
import java.util.List;

import tracker.TrackerBase;

public class DynamicTracker implements TrackerBase {
    public Boolean renderFinished = Boolean.FALSE;
    public final List<String> events = new ArrayList<>();

    public void logEvent(String name) {
        synchronized (events) {
            events.add(name);
        }
    }
}
