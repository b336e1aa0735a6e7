package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network, cached for a while: 0 none, 1 Wi-Fi or other non-cellular,
 * 6 cellular (generation unknown).
 */
public final class MenuItemClickListener {

    private static int cachedType = -1;
    private static long cachedAt;

    private MenuItemClickListener() {
    }

    /** The network kind; a value younger than maxAgeMillis is reused. */
    public static synchronized int getNetworkType(Context context, long maxAgeMillis) {
        long now = System.currentTimeMillis();
        if (cachedType >= 0 && now - cachedAt < maxAgeMillis) return cachedType;
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) type = info.getType() == ConnectivityManager.TYPE_MOBILE ? 6 : 1;
        } catch (SecurityException ignored) {
        }
        cachedType = type;
        cachedAt = now;
        return type;
    }
}
