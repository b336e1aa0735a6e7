// Stand-in for routestore.RouteConfigStore, the HMS route SDK's store of route configs (renamed by the shrinker): the
// two preference files, the in-memory routes per app key and when each key was last updated.
package routestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import routecache.CacheRegistry;

public class RouteConfigStore {
    public static final Map cache = new ConcurrentHashMap();

    public final PreferenceStore configPrefs;
    public final PreferenceStore servicesPrefs;
    public final CacheRegistry cacheRegistry;
    public final Map keyLastUpdateTimeMap = new ConcurrentHashMap();

    public RouteConfigStore(PreferenceStore configPrefs, PreferenceStore servicesPrefs, CacheRegistry cacheRegistry) {
        this.configPrefs = configPrefs;
        this.servicesPrefs = servicesPrefs;
        this.cacheRegistry = cacheRegistry;
    }
}
