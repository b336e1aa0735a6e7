// Stand-in for app.tracking.AddButtonClickListener, the tracking event that app/tracking/AdEventRecord builds from itself
// (renamed by the shrinker): an empty JSON payload that the record fills; app.crypto.EventSink sends it nowhere.
package app.tracking;

import org.json.JSONObject;

public class AddButtonClickListener {
    public final JSONObject payload = new JSONObject();

    public AddButtonClickListener(Object record) {}
}
