// Stand-in for a renamed Pangle settings lookup (no remote settings here, so the caller's default applies), used by app/tracking/AdEventRecord.java.
package app.util3;

public final class ConfigUtils {
    public static int getTimeoutMs(android.content.Context context, long defaultMs) { return (int) defaultMs; }
}
