// Stand-in for ActivityHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.holder;

public class ActivityHolder {
    public static app.holder.ActivityHolder instance = new app.holder.ActivityHolder();
    public android.content.Context context;
    public ActivityHolder() {}
}
