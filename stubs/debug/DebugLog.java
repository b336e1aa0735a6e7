// Stand-in for a renamed HMS debug log, used by app/util3/AppUtils.kt and app/util2/SdkUtils.kt.
package debug;

public final class DebugLog {
    public static void log(String tag, String message) { android.util.Log.w(tag, message); }
}
