/*
 * Callable that yields a user agent from the admob_user_agent preferences, falling back to
 * WebSettings.getDefaultUserAgent when the stored user_agent is missing or empty. appContext
 * supplies the preferences when non-null, otherwise fallbackContext does.
 */
package ads.volley;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

public final class UserAgentLoader implements Callable {
    public final Context appContext;
    public final Context fallbackContext;

    /**
     * fallbackContext must be non-null even when appContext is set, since the WebSettings fallback
     * always uses it.
     */
    public UserAgentLoader(final Context appContext, final Context fallbackContext) {
        this.appContext = appContext;
        this.fallbackContext = fallbackContext;
    }

    @Override
    public final Object call() {
        SharedPreferences prefs;
        boolean persistAllowed;

        if (this.appContext != null) {
            AdLog.logLong("Attempting to read user agent from Google Play Services.");
            prefs = this.appContext.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
            persistAllowed = false;
        } else {
            /* Only the locally cached user agent is written back. */
            AdLog.logLong("Attempting to read user agent from local cache.");
            prefs = this.fallbackContext.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
            persistAllowed = true;
        }

        String userAgent = prefs.getString("user_agent", "");
        // With an empty-string default, both a missing key and a stored empty value lead here.
        if (TextUtils.isEmpty(userAgent)) {
            AdLog.logLong("Reading user agent from WebSettings");
            userAgent = WebSettings.getDefaultUserAgent(this.fallbackContext);

            // With appContext set, the WebSettings value is returned but not stored, so each such
            // call reaches WebSettings again.
            if (persistAllowed) {
                prefs.edit().putString("user_agent", userAgent).apply();
                AdLog.logLong("Persisting user agent.");
            }
        }

        return userAgent;
    }
}
