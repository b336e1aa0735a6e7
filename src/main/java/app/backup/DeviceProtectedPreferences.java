/*
 * Opens a named SharedPreferences file after moving it once from credential-protected to
 * device-protected storage. Success is recorded per name in a separate device-protected file, so
 * later constructions open the moved copy directly. A failed move falls back to the original
 * location and is retried next time. A null context leaves preferences null after a warning.
 */
package app.backup;

import logging.Logger2;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceProtectedPreferences {

    public final SharedPreferences preferences;

    public DeviceProtectedPreferences(Context context, String name) {
        SharedPreferences preferences = null;
        if (context == null) {
            Logger2.warn("PLSharedPreferences", "context is null, must call init method to set context");
        } else {
            Context appContext;
            Context deviceContext = context.createDeviceProtectedStorageContext();
            SharedPreferences records = deviceContext.getSharedPreferences("grs_move2DE_records",
                    Context.MODE_PRIVATE);
            // The flag is written only after a successful move, and it is saved through apply, so
            // the write completes asynchronously.
            if (!records.getBoolean(name, false)) {
                boolean ret = deviceContext.moveSharedPreferencesFrom(context, name);
                if (ret) {
                    SharedPreferences.Editor edit = records.edit();
                    edit.putBoolean(name, true);
                    edit.apply();
                    appContext = deviceContext;
                } else {
                    appContext = context;
                }
            } else {
                appContext = deviceContext;
            }
            preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        this.preferences = preferences;
    }

}
