// Stand-in for routestore.PreferenceStore, the HMS route SDK's preference file (renamed by the shrinker): one named
// preference file in device-protected storage (app/backup/DeviceProtectedPreferences), read and written by key.
package routestore;

import android.content.Context;
import android.content.SharedPreferences;

import app.backup.DeviceProtectedPreferences;

public class PreferenceStore {
    public final DeviceProtectedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        this.prefs = new DeviceProtectedPreferences(context, name);
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = prefs.preferences;
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = prefs.preferences;
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void remove(String key) {
        SharedPreferences preferences = prefs.preferences;
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
