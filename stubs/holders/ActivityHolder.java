// Stand-in for ActivityHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package holders;

public enum ActivityHolder {
    INSTANCE;
    public app.report2.AppRuntime runtime;
}
