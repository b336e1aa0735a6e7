// Stand-in for DebugLog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package logging;

public class DebugLog {
    public DebugLog() {}
    public static void info(String a0, String a1) {}
    public static void logException(String a0, String a1, Throwable a2) {}
    public static void error(String a0, String a1) {}
    public static void debug(String a0, String a1) {}
    public static void warn(String a0, String a1) {}
    public static void warnWithCause(String a0, String a1, Throwable a2) {}
}
