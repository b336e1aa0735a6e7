// Stand-in for a renamed ExoPlayer log helper, used by app/util2/SdkUtils.kt.
package strings;

public final class StringHelpers {
    public static void logWarning(String message, String value, String tag) { android.util.Log.w(tag, message + value); }
}
