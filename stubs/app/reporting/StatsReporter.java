// Stand-in for app.reporting.StatsReporter, a Pangle (ByteDance) ad SDK internal (renamed): the video stats reports; sent nowhere; only the members the bundled code calls.
package app.reporting;

public class StatsReporter {
    public static final java.util.Map statsMap = new java.util.concurrent.ConcurrentHashMap();
    public static org.json.JSONObject buildJson(app.session.TrackingSession session, String key, int state, app.view.BaseView view) { org.json.JSONObject json = new org.json.JSONObject(); try { json.put("key", key); json.put("state", state); } catch (org.json.JSONException ignored) { } return json; }
    public static void report(app.player.stats.EventContext context, app.tracking.ReportHelper helper, String event, org.json.JSONObject data) { context.reported = true; }
}
