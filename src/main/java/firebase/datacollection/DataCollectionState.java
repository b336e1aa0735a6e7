/*
 * Decides whether Firebase data collection is on by default for one persistence key. A value
 * stored in preferences wins. Without one, the app's manifest meta-data value is used, and without
 * either, collection stays enabled.
 */
package firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class DataCollectionState {
    public final boolean enabled;

    public DataCollectionState(Context context, String persistenceKey) {
        // Device-protected storage can be read before the user first unlocks the device.
        Context storageContext = context.createDeviceProtectedStorageContext();
        // Each persistence key has its own preferences file; for example, key "x" uses
        // "com.google.firebase.common.prefs:x".
        SharedPreferences preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        boolean contains = preferences.contains("firebase_data_collection_default_enabled");
        boolean collectionEnabled = true;
        if (contains) {
            collectionEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        // When the meta-data lacks the key, collectionEnabled keeps its default of
                        // true.
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            collectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }

        this.enabled = collectionEnabled;
    }
}
