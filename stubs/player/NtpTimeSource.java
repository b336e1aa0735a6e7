// Stand-in for player.NtpTimeSource, ExoPlayer's SNTP client (bundled copy, renamed): no NTP server is asked, the device clock counts as right; only the members the bundled code calls.
package player;

public class NtpTimeSource {
    public static final Object loaderLock = new Object();
    public static final Object valueLock = new Object();
    public static boolean initialized;
    public static long offsetMs;
    public static long loadOffset() throws java.io.IOException { return 0L; }
}
