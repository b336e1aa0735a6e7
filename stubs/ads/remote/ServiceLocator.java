// Stand-in for ServiceLocator, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.remote;

public class ServiceLocator {
    public static ads.remote.ServiceLocator instance = new ads.remote.ServiceLocator();
    public ads.util.NetworkConfig networkConfig;
    public ServiceLocator() {}
}
