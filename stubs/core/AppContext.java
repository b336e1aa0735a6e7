// Stand-in for AppContext, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package core;

public class AppContext {
    public Object tracker;
    public AppContext() {}
    public static core.AppContext getInstance() { return new core.AppContext(); }
}
