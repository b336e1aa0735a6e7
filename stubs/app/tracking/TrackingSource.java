// Stand-in for TrackingSource, an analytics event origin of the Pangle (ByteDance) ad SDK that builds the event's JSON (renamed); only the members the bundled code calls. No event reaches a network.
package app.tracking;

import app.event.EventSource;
import org.json.JSONObject;

public interface TrackingSource extends EventSource {
    JSONObject toJson();
}
