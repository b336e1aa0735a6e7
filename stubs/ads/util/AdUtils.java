// Stand-in for AdUtils, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class AdUtils {
    public AdUtils() {}
    public static void i(String tag, String message) { android.util.Log.i(tag, message); }
    public static java.util.HashMap buildApiParams(android.content.Context a0, String a1) { java.util.HashMap m = new java.util.HashMap(); m.put("package", a0.getPackageName()); m.put("apiName", a1); return m; }
    public static String buildKey(String a0, String a1) { return null; }
    public static String loadDeviceId(android.content.Context a0) { return null; }
    public static Object describeType(types.TypeConstructor a0) { return null; }
    public static Object requireNonNullWithMessage(Object a0, String a1) { if (a0 == null) throw new NullPointerException(a1); return a0; }
    public static com.google.android.gms.tasks.Task failedTask(Exception a0) { return new tasks.TaskImpl(null, a0); }
    public static boolean isWithinLength(int maxLength, String text) { return text != null && text.length() <= maxLength; }
}
