// Stand-in for features.PlayFeatures, the App Set ID client's Play services features (shrunk copy); only the members the bundled code calls.
package features;

public class PlayFeatures {
    public static final com.google.android.gms.common.Feature[] FEATURES = { new com.google.android.gms.common.Feature("app_set_id", 1L) };
}
