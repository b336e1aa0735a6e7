/*
 * Captures an ad tracking event with a timestamp and fields taken from a tracking session, then
 * reports it. report first sends the request, ad, session and label ids through ReportSender. It
 * then wraps the record in a TrackingEvent, stamps event_ts, and passes it to EventSink.
 */
package app.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import ads.util.AppContextHolder;
import ads.util.DebugFlags;
import app.crypto.EventSink;
import app.report.ReportSender;
import app.session.SessionDetail;
import app.session.TrackingSession;
import app.session.TrackingUtils;
import app.util3.ConfigUtils;

public final class AdEventRecord {

  public final long timestamp;
  public int scene;
  public String source;
  public String adId;
  public String label;
  public JSONObject extra;

  public String slotId;
  public String creative;
  public String adType;
  public String requestId;
  public String sessionId;
  public boolean playable;
  public int sourceType;
  public int placementType;
  public final int timeoutMs;

  public AdEventRecord(long timestamp, TrackingSession s) {
    // -1 marks these fields as unknown when no session is given.
    sourceType = -1;
    placementType = -1;
    scene = -1;
    if (s != null) {
      playable = TrackingUtils.isPlayable(s);
      // The session must be a SessionDetail, or this cast throws ClassCastException.
      SessionDetail detail = (SessionDetail) s;
      sourceType = detail.sourceType;
      placementType = detail.placementType;
      scene = detail.scene;
    }

    this.timestamp = timestamp;
    // 60000 ms is the default passed to ConfigUtils for the timeout.
    timeoutMs = ConfigUtils.getTimeoutMs(AppContextHolder.getContext(), 60000L);
  }

  public final void report() {
    ReportSender.getInstance().send(requestId, adId, sessionId, label);
    TrackingEvent event = new TrackingEvent(this);
    try {
      JSONObject o = event.payload;
      long ts = timestamp;
      // A non-positive timestamp is replaced with the current time, so 0 becomes now.
      o.put("event_ts", (ts > 0 ? ts : System.currentTimeMillis()));
    } catch (Throwable e) {
      // ignore
    }

    AtomicBoolean debugEnabled = DebugFlags.enabled;
    EventSink.send(event);
  }
}
