// Stand-in for TrackEvent, a Pangle (ByteDance) ad SDK internal (renamed): the tracker of a dynamic (native)
// render; no ad, report or tracking request reaches a network. Events are kept on the object, sent nowhere.
package app.tracking;

import java.util.ArrayList;
import java.util.List;

import tracker.TrackerBase;

public class TrackEvent implements TrackerBase {
    public final List<String> events = new ArrayList<>();

    public void logEvent(String name) {
        synchronized (events) {
            events.add(name);
        }
    }
}
