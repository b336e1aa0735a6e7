package app.sdkutil;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Permission checks (0 = granted) and service starts that work on every API level. */
public final class PermissionChecker {

    /**
     * Hooks that threadpool.MonitoredThreadPool reads: a reporter for its task stats and a
     * monitor for tasks a pool submits to itself. The app sets neither, so both stay off.
     */
    public static Object statsReporter;
    public static Object debugMonitor;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** Starts the service, as a foreground service from API 26 on. */
    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static void startServiceCompat(Context context, Intent intent) {
        startService(context, intent);
    }

    /** As startService; a refused start (background limits, missing service) is ignored. */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            startService(context, intent);
        } catch (RuntimeException ignored) {
        }
    }
}
