// Stand-in for AdIntentLauncher, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package intents;

public class AdIntentLauncher extends bounds.BoundMarker {
    public AdIntentLauncher() {}
    public static Object boxIfNeeded(Object a0, Object a1) { return null; }
}
