// Stand-in for Logger2, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package logging;

/**
 * Writes some SDK messages to android.util.Log, under the tag "Logger2" or the tag passed in: the
 * Throwable, format, warning, single-message and ReportEvent overloads. The remaining methods have
 * empty bodies and drop their arguments.
 */
public class Logger2 {
    public Logger2() {}
    public static void log(String a0, String a1, int a2) {}
    public static void logError(String a0, String a1) {}
    public static void logEvent(Object a0, String a1, String a2, Object a3) {}
    public static void logOpenSuccess(session.TrackingSession a0, String a1, java.util.HashMap a2) {}
    public static void onError(IllegalStateException a0) {}
    public static void error(String a0, String a1) {}
    public static void logOpened(model.TrackingSession a0, String a1, java.util.Map a2) {}
    public static void warn(String a0, String a1) {}
    public static void log(String message, Throwable t) { android.util.Log.w("Logger2", message, t); }
    public static void logFormatted(int level, String tag, String format, Object... args) { android.util.Log.println(level, tag, String.format(format, args)); }
    public static void logException(String tag, String message, Throwable t) { android.util.Log.w(tag, message, t); }
    public static void logThrowable(String tag, String message, Throwable t) { android.util.Log.w(tag, message, t); }
    public static void logWarning(String tag, String message) { android.util.Log.w(tag, message); }
    public static void logFormat(int level, String tag, String format, Object... args) { android.util.Log.println(level, tag, String.format(format, args)); }
    public static void error(String message, Throwable t) { android.util.Log.e("Logger2", message, t); }
    public static void log(reports.ReportEvent a0) { android.util.Log.i("Logger2", "event " + a0.type + " code " + a0.code + (a0.success ? " ok" : " failed: " + a0.message)); }
    public static void log(String message) { android.util.Log.i("Logger2", message); }
    public static void logThrowable(String message, Throwable t) { android.util.Log.w("Logger2", message, t); }
}
