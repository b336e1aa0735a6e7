// Stand-in for app.route.RouteConfigStore, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.route;

public class RouteConfigStore {
}
