package store;

import android.content.SharedPreferences;

/** The clock and the indexed preference keys ("sehir" + index + "admin") of the city list. */
public final class PrefStore {

    private PrefStore() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String key(String prefix, int index, String suffix) {
        return prefix + index + suffix;
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
