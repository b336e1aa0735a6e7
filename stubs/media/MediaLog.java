// Stand-in for the renamed ExoPlayer log, used by app/util2/SdkUtils.kt.
package media;

public final class MediaLog {
    public static void warn(String tag, String message, Throwable t) { android.util.Log.w(tag, message, t); }
}
