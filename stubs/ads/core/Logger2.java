// Stand-in for Logger2, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.core;

public class Logger2 {
    public Logger2() {}
    public static void error(String a0, String a1, Throwable a2) {}
    public static boolean isEnabled(boolean a0) { return false; }
    public static boolean isEnabled(SdkCore sdk) { return false; }
    public static void warn(String message) { android.util.Log.w("Logger2", message); }
    public static void warn(String tag, String message, Throwable t) { android.util.Log.w(tag, message, t); }
    public static void debug(Object a0, Object a1) { }
    public static Object log(Object a0, Object a1, Object a2) { return null; }
    public static Object verbose(Object a0, Object a1, Object a2) { return null; }
    public static void info(Object a0, Object a1) { }
    public static Object log(Object a0, Object a1) { return null; }
    public static boolean isLoggable(Object a0) { return false; }
    public static void logInfo(String tag, String message) { android.util.Log.i(tag, message); }
    public static void logError(String tag, String message, Throwable t) { android.util.Log.e(tag, message, t); }
}
