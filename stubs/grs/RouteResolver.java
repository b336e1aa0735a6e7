// Stand-in for grs.RouteResolver, the HMS route SDK's resolver (renamed by the shrinker): parse turns a stored route
// JSON object into a map of its top-level entries (empty for an empty or broken text).
package grs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import routecache.CacheRegistry;
import routestore.PreferenceStore;
import routestore.RouteConfigStore;

public class RouteResolver {
    public RouteResolver(AppInfo appInfo, RouteConfigStore configStore, CacheRegistry cacheRegistry, PreferenceStore servicesPrefs) {}

    public static Map parse(String json) {
        Map routes = new HashMap();
        if (json == null || json.isEmpty()) {
            return routes;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator keys = object.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                routes.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            routes.clear();
        }
        return routes;
    }
}
