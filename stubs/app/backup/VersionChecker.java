// Stand-in for VersionChecker, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.backup;

public class VersionChecker {
    public VersionChecker() {}
    public static boolean isEmui9OrHigher() { return false; }
}
