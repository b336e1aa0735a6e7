// Stand-in for ReportFlags, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.util;

public class ReportFlags {
    public static boolean reported;
    public static String tag = "ReportFlags";
    public ReportFlags() {}
    public static Object buildExtra(model.TrackingSession a0) { return null; }
    public static boolean canQueryPackages(android.content.Context a0) { return false; }
    public static void reportOpenAttempt(model.TrackingSession a0, String a1) {}
    public static app.util.HijriCalendar queryActivities(android.content.Context a0, android.content.Intent a1) { return null; }
    public static String getTag(session.TrackingSession a0) { return null; }
    public static boolean canQueryInstalledApps(android.content.Context a0) { return false; }
    public static String format(boolean a0) { return null; }
    public static String getEventTag(model.TrackingSession a0) { return null; }
    public static boolean canQueryInstall(android.content.Context a0) { return false; }
    public static deeplink.ResolveResult resolve(android.content.Context a0, android.content.Intent a1) { return null; }
    public static void reportOpen(model.TrackingSession a0, String a1) {}
    public static String getPackageName() { return ads.util.AppContextHolder.getContext().getPackageName(); }
    public static String getUserAgent() { return System.getProperty("http.agent", ""); }
    public static String getSessionId(app.session.TrackingSession a0) { return null; }
}
