// Stand-in for DebugLog, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package media;

public class DebugLog {
    public DebugLog() {}
    public static void warn(String a0, String a1) {}
}
