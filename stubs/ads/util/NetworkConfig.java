// Stand-in for NetworkConfig, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class NetworkConfig extends common.NetworkConfig {
    public NetworkConfig() {}
}
