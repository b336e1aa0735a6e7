// Stand-in for ActivityHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package core;

public class ActivityHolder {
    public app.report2.AppRuntime runtime;
    public remoteapi.ServiceHub hub;
    public static core.ActivityHolder instance = new core.ActivityHolder();
    public core.DbProvider provider;
    public ActivityHolder() {}
}
