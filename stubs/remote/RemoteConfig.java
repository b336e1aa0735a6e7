// Stand-in for RemoteConfig, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package remote;

public class RemoteConfig {
    public RemoteConfig() {}
    public static boolean isEnabled() { return false; }
    public static int getConfigInt(int a0, String a1, String a2) { return 0; }
}
