/*
 * Forwards the theme_status_change extra of each broadcast to a ThemeListener held weakly, so the
 * receiver never keeps the listener alive.
 */
package app.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class ThemeChangeReceiver extends BroadcastReceiver {
    public WeakReference listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra defaults to 0.
            int theme = intent.getIntExtra("theme_status_change", 0);
            // The field must hold a ThemeListener, or the cast throws.
            if (listener != null && listener.get() != null) {
                ((ThemeListener) listener.get()).onThemeChanged(theme);
            }
        }
    }
}
