// Stand-in for AdIntentLauncher, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loader;

public class AdIntentLauncher {
    public AdIntentLauncher() {}
    public static boolean isResourceReady(java.util.List a0) { return false; }
    public static boolean isUrlAvailable(String a0) { return false; }
    public static java.util.ArrayList diffEngines(app.config.EngineConfig a0, app.config.EngineConfig a1) { return null; }
    public static java.util.ArrayList diffResources(app.config.EngineConfig a0, app.config.EngineConfig a1) { return null; }
    public static void applyChanges(java.util.ArrayList a0) {}
}
