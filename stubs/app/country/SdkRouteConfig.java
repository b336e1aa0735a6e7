// Stand-in for app.country.SdkRouteConfig, the HMS route SDK's own route config (renamed by the shrinker); see
// RouteConfig.
package app.country;

public class SdkRouteConfig extends RouteConfig {
}
