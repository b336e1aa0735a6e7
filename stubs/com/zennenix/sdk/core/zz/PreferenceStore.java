// Stand-in for com.zennenix.sdk.core.zz.PreferenceStore, the Zennenix SDK's encrypted preferences (missing). Kept in plain SharedPreferences of
// the given name; the key the SDK passes is not used.
package com.zennenix.sdk.core.zz;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name, String key, boolean deviceProtected) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
