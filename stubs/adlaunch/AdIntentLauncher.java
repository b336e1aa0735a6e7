// Stand-in for AdIntentLauncher, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package adlaunch;

public class AdIntentLauncher {
    public AdIntentLauncher() {}
    public static boolean matches(String a0, String a1) { return false; }
    public static boolean isErrorType(typemodel.TypeNode a0) { return false; }
    /** The event parameters of an ad; the stand-in ads carry none. */
    public static java.util.HashMap toParams(app.ad.tracking.AdRequest request) { return new java.util.HashMap(); }
}
