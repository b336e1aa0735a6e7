// Stand-in for PlbDownloadTask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.plb;

public class PlbDownloadTask implements Runnable {
    public PlbDownloadTask() {}
    public PlbDownloadTask(app.plb.PlbResources a0, String a1) {}
    public void run() {}
}
