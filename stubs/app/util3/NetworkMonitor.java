// Stand-in for NetworkMonitor, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.util3;

public class NetworkMonitor {
    public NetworkMonitor() {}
    public static void register(tracking.ConnectivityFlushListener a0, Object a1) {}
}
