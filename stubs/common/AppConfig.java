// Stand-in for AppConfig, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package common;

public class AppConfig {
    public AppConfig() {}
    public static void logWarning(String a0, String a1) {}
}
