// Stand-in for PreloadManager, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.preload;

public class PreloadManager {
    public PreloadManager() {}
    public static app.preload.PreloadManager getInstance() { return new app.preload.PreloadManager(); }
}
