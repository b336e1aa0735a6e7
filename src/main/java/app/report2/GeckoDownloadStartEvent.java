/*
 * Builds a download_gecko_start report with the session's download URL and channel name in the
 * payload and its type on the report. The cast in build requires a GeckoTrackingSession.
 */
package app.report2;

import app.report.ReportBuilder;
import app.tracking.GeckoTrackingSession;
import app.tracking.TrackingSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeckoDownloadStartEvent implements EventBuilder {

    public final TrackingSession source;

    public GeckoDownloadStartEvent(TrackingSession t) {
        source = t;
    }

    @Override
    public ReportBuilder build() throws JSONException {
        JSONObject payload = new JSONObject();
        GeckoTrackingSession t = (GeckoTrackingSession) source;
        payload.put("url", t.downloadUrl);
        payload.put("channel_name", t.channelName);
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "download_gecko_start";
        eb.type = t.type;
        eb.payload = payload.toString();
        return eb;
    }
}
