// Stand-in for app.country.RouteConfigRegistry, the HMS route SDK's registry of the local route config loaded for each
// package (renamed by the shrinker).
package app.country;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouteConfigRegistry {
    public static final Map registries = new ConcurrentHashMap();

    public RouteConfig config;

    public static RouteConfigRegistry get(String packageName) {
        return (RouteConfigRegistry) registries.get(packageName);
    }
}
