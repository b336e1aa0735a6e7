// Stand-in for routestore.RouteConfigStore, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package routestore;

public class RouteConfigStore {
    public Object configPrefs;
    public static Object cache;
    public Object keyLastUpdateTimeMap;
    public Object servicesPrefs;
    public Object cacheRegistry;
    public RouteConfigStore(Object a0, Object a1, Object a2) {}
}
