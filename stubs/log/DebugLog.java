// Stand-in for DebugLog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package log;

public class DebugLog {
    public DebugLog() {}
    public static void error(String a0, String a1) {}
    public static void info(String a0, String a1) {}
    public static void e(String a0, String a1) {}
    public static void i(String a0, String a1) {}
}
