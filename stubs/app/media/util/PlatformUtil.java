// Stand-in for PlatformUtil, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.media.util;

public class PlatformUtil {
    public static int SDK_INT;
    public PlatformUtil() {}
    public static long msToUs(long a0) { return a0 == Long.MIN_VALUE || a0 == -9223372036854775807L ? a0 : a0 * 1000; }
}
