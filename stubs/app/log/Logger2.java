// Stand-in for Logger2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.log;

public class Logger2 {
    public Logger2() {}
    public static void post(tracking.TrackingResultEvent a0) {}
    public static void log(String a0, String a1, int a2) {}
    public static void report(app.session.TrackingSession a0, String a1, String a2, org.json.JSONObject a3) {}
}
