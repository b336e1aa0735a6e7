// Stand-in for app.report.JsonReporter, a Pangle (ByteDance) ad SDK internal (renamed): play reports; nothing is sent; only the members the bundled code calls.
package app.report;

public class JsonReporter {
    public static void report(app.session.TrackingSession session, int event) {}
}
