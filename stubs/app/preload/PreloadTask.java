// Stand-in for PreloadTask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.preload;

public class PreloadTask implements Runnable {
    public PreloadTask() {}
    public PreloadTask(app.preload.PreloadManager a0) {}
    public void run() {}
}
