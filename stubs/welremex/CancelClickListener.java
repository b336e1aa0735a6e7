// Stand-in for CancelClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package welremex;

public class CancelClickListener {
    public CancelClickListener() {}
    public static boolean openMarket(android.content.Context a0, model.TrackingSession a1, String a2, String a3, String a4) { return false; }
}
