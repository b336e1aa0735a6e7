package app.auth;

import android.util.Base64;

/** The xApiKey / bearer value of the app's API calls: a stamp of the client's (or server's) time. */
public final class ApiKeyProvider {
    /** timestamp 0 = now; a retry passes the time the server sent back in "server-date". */
    public static String createKey(long timestamp) {
        long millis = timestamp > 0 ? timestamp : System.currentTimeMillis();
        return Base64.encodeToString(("t=" + millis).getBytes(), Base64.NO_WRAP);
    }
}
