// Stand-in for app.country.GlobalRouteConfig, the HMS route SDK's app-wide route config (renamed by the shrinker); see
// RouteConfig.
package app.country;

public class GlobalRouteConfig extends RouteConfig {
}
