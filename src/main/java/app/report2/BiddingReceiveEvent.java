/*
 * Builds a bidding_receive report. Its JSON payload holds the receive time, plus an is_icon_only
 * value of 1 or 0 when the source session's type is 3.
 */
package app.report2;

import app.report.ReportBuilder;
import app.tracking.GeckoTrackingSession;
import app.tracking.TrackingSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class BiddingReceiveEvent implements EventBuilder {

    public final long receiveTime;
    public final TrackingSession source;

    public BiddingReceiveEvent(long receiveTime, TrackingSession source) {
        this.receiveTime = receiveTime;
        this.source = source;
    }

    @Override
    public ReportBuilder build() throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("reveice_ts", receiveTime);
        // The source must be a GeckoTrackingSession; otherwise the cast throws ClassCastException
        // when the report is built, not when the event is created.
        GeckoTrackingSession t = (GeckoTrackingSession) source;
        if (t.type == 3) {
            payload.put("is_icon_only", source.isIconOnly() ? 1 : 0);
        }
        ReportBuilder eb = ReportBuilder.create();
        eb.name = "bidding_receive";
        eb.payload = payload.toString();
        return eb;
    }
}
