/*
 * Runs on a background thread started by ApplyToAllListener after it saves sound choices. It reads
 * the int "local" from the "AYARLAR" preferences (1 when absent), converts it with
 * AppHelper.toLanguageCode and passes the result to AlertSoundPicker.restoreDefaultSounds.
 */
package app.melody;

import android.content.Context;

import app.landebex.AlertSoundPicker;
import app.landebex.AppHelper;

public final class ApplyLocalePathRunnable implements Runnable {
    public final Context context;

    public ApplyLocalePathRunnable(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        AlertSoundPicker.restoreDefaultSounds(context, AppHelper.toLanguageCode(context.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).getInt("local", 1)));
    }
}
