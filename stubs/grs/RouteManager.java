// Stand-in for grs.RouteManager, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package grs;
import routestore.RouteConfigStore;

public class RouteManager {
    public Object cacheRegistry;
    public Object configPrefs;
    public Object servicesPrefs;
    public RouteConfigStore configStore;
    public Object resolver;
    public AppInfo appInfo;
    public RouteManager() {}
    public static long lastClearTime;
    public Object context;
    public Object setAppInfo(Object a0) { return null; }
    public RouteManager(Object a0, Object a1) {}
}
