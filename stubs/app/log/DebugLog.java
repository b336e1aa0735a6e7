// Stand-in for the HMS Core SDK's HMSLog (renamed by the shrinker): writes to the Android log.
package app.log;

public class DebugLog {
    public static void info(String tag, String message) { android.util.Log.i(tag, message); }
    public static void error(String tag, String message) { android.util.Log.e(tag, message); }
    public static void log(String tag, String message) { android.util.Log.d(tag, message); }
}
