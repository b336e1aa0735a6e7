// Stand-in for AppContext, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package appcontext;

public class AppContext {
    public cache.CacheStore cacheStore;
    public AppContext() {}
    public static appcontext.AppContext getInstance() { return new appcontext.AppContext(); }
}
