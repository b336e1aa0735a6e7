/*
 * Logging helpers gated on verbose mode; logLong skips null messages and only iterates V6_2 parts
 * for messages over 4000 characters.
 */
package ads.volley;

import android.util.Log;
import common.Logger2;

import com.google.android.gms.internal.ads.R1_2;
import com.google.android.gms.internal.ads.V6_2;

public abstract class AdLog extends Logger2 {
    public static void logLong(String message) {
        if (!isVerboseEnabled() || message == null) {
            return;
        }

        if (message.length() > 4000) {
            for (String part : (Iterable<String>) new V6_2(message)) {}
        }
    }

    public static boolean isVerboseEnabled() {
        // Needs both Logger2 verbose logging and the R1_2.A.C() value to be true.
        return Logger2.isLoggable(Log.VERBOSE) && (Boolean) R1_2.A.C();
    }
}
