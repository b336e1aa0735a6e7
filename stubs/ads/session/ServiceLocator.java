// Stand-in for ServiceLocator, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.session;

public class ServiceLocator {
    public static ads.session.ServiceLocator instance = new ads.session.ServiceLocator();
    public ServiceLocator() {}
    public ServiceLocator(android.content.Context a0) {}
}
