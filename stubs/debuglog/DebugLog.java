// Stand-in for DebugLog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package debuglog;

public class DebugLog {
    public DebugLog() {}
    public static void info(String a0, String a1) { android.util.Log.i(a0, a1); }
    public static void debug(String a0, String a1) { android.util.Log.d(a0, a1); }
    public static void error(String a0, String a1) { android.util.Log.e(a0, a1); }
}
