// Stand-in for app.json3.TrackingLogger, a Pangle (ByteDance) ad SDK internal (renamed): logs an ad session's play events; nothing is sent; only the members the bundled code calls.
package app.json3;

public class TrackingLogger {
    public static void log(app.session.TrackingSession session, int event) {}
}
