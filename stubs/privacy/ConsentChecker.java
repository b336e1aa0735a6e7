// Stand-in for ConsentChecker, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package privacy;

public class ConsentChecker {
    public ConsentChecker() {}
    public static boolean isRestricted(android.content.Context a0) { return false; }
}
