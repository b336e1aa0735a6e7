// Stand-in for ActivityHolder, the HMS SDK's current-activity holder (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.) It tracks no activity, so there is no current one.
package lifecycle;

public final class ActivityHolder {
    public static final ActivityHolder INSTANCE = new ActivityHolder();

    public android.app.Activity getCurrentActivity() { return null; }
}
