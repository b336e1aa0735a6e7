// Stand-in for routecache.CacheRegistry, the HMS route SDK's cache of server answers (renamed by the shrinker). HMS'
// route server can't be had: load asks no server, so nothing is fetched or cached.
package routecache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import routestore.PreferenceStore;
import servicescan.ServiceScanner;

public class CacheRegistry {
    public static final Object lock = new Object();
    public static final Map cacheMap = new ConcurrentHashMap();

    public void load(ServiceScanner scanner, Object request, Object callback, PreferenceStore servicesPrefs, Object loadFlags) {}
}
