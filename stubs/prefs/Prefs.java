// Stand-in for prefs.Prefs, Pangle's (ByteDance) preferences helper (renamed): an int of a named preferences file; only the members the bundled code calls.
package prefs;

public class Prefs {
    public static int getInt(int defaultValue, String file, String key) { android.content.Context context = ads.util.AppContextHolder.getContext(); return context == null ? defaultValue : context.getSharedPreferences(file, android.content.Context.MODE_PRIVATE).getInt(key, defaultValue); }
}
