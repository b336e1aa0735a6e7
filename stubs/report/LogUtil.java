// Stand-in for LogUtil, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package report;

public class LogUtil {
    public LogUtil() {}
    public static void warn(String a0, String a1) {}
}
