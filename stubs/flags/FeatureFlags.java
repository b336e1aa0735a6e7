// Stand-in for FeatureFlags, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package flags;

public class FeatureFlags {
    public FeatureFlags() {}
    public static int getInt(int a0, String a1) { return a0; }
}
