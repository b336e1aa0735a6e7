// Stand-in for AppUtils, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.sdkutil;

public class AppUtils {
    public AppUtils() {}
    public static int getLongPref(String a0, String a1) { return 0; }
    public static String getStringPref(String a0, String a1, String a2) { return null; }
    public static boolean isReadOnly() { return false; }
    public static Object defaultPrefsName(String a0) { return null; }
    public static void putStringPref(String a0, String a1, String a2) {}
    public static void putPref(Long a0, Object a1, String a2) {}
    // No remote core config here: nothing to load.
    public static void loadCoreConfig() {}
}
