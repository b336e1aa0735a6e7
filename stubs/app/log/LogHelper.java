// Stand-in for a renamed HMS log helper, used by app/util3/AppUtils.kt.
package app.log;

public final class LogHelper {
    public static void log(String message) { android.util.Log.i("LogHelper", message); }
    public static void logWithTag(String tag, String message) { android.util.Log.w(tag, message); }
}
