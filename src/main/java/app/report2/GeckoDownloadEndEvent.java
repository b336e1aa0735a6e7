/*
 * Builds a download_gecko_end report from a tracking session. The payload nests the supplied data
 * object beside the session's download URL and channel name, and the report type copies the
 * session type.
 */
package app.report2;

import app.report.ReportBuilder;
import app.tracking.GeckoTrackingSession;
import app.tracking.TrackingSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeckoDownloadEndEvent implements EventBuilder {

    public final TrackingSession source;
    public final JSONObject data;

    public GeckoDownloadEndEvent(JSONObject data, TrackingSession t) {
        source = t;
        this.data = data;
    }

    @Override
    public ReportBuilder build() throws JSONException {
        JSONObject payload = new JSONObject();
        // The cast runs during build, so a TrackingSession that is not a GeckoTrackingSession
        // fails here with ClassCastException.
        GeckoTrackingSession t = (GeckoTrackingSession) source;
        payload.put("url", t.downloadUrl);
        payload.put("channel_name", t.channelName);
        payload.put("data", data);
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "download_gecko_end";
        eb.type = t.type;
        eb.payload = payload.toString();
        return eb;
    }
}
