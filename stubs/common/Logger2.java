// Stand-in for common.Logger2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package common;

public class Logger2 {
    public static boolean isLoggable(int level) {
        return android.util.Log.isLoggable("Ads", level);
    }
}
