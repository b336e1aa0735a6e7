// Stand-in for app.tracking.TrackingEvent, the tracking event that app/tracking/AdEventRecord builds from itself
// (renamed by the shrinker): an empty JSON payload that the record fills; app.crypto.EventSink sends it nowhere.
package app.tracking;

import org.json.JSONObject;

public class TrackingEvent {
    public final JSONObject payload = new JSONObject();

    public TrackingEvent(Object record) {}
}
