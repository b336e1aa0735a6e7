// Stand-in for AppContextHolder, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class AppContextHolder {
    public static android.content.Context context;
    public static ads.util.EventBus EVENT_BUS = new ads.util.EventBus();
    public AppContextHolder() {}
    public static void init() {}
    public static String prefsName(android.content.Context a0, String a1) { return null; }
    public static String getPrefsName(android.content.Context a0, String a1) { return a1; }
    public static String getString(android.content.Context a0, String a1, String a2) { return null; }
    public static String format(String a0, Object a1, Object a2) { return null; }
    public static String format(String a0, String a1, int a2, int a3) { return null; }
    public static android.content.Context getContext() { return context; }
    public static ads.util.AppContextHolder get() { return new ads.util.AppContextHolder(); }
    public static void getRuntimeConfig() {}
    public static ads.util.EventBus getEventBus() { return EVENT_BUS; }
    public static Object listSplitFiles(java.io.File a0) { return null; }
    public void enqueue(app.report2.EventBuilder a0) {}
    public static void initFallback() {}
    public static void initAds() {}
    public static ads.util.EventBus getBus() { return EVENT_BUS; }
}
