// Stand-in for grs.RouteManager, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package grs;
import android.content.Context;

import routecache.CacheRegistry;
import routestore.PreferenceStore;
import routestore.RouteConfigStore;

public class RouteManager {
    public CacheRegistry cacheRegistry;
    public PreferenceStore configPrefs;
    public PreferenceStore servicesPrefs;
    public RouteConfigStore configStore;
    public RouteResolver resolver;
    public AppInfo appInfo;
    public RouteManager() {}
    public static long lastClearTime;
    public Context context;
    public Object setAppInfo(Object a0) { return null; }
    public RouteManager(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }
}
