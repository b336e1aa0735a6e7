// Stand-in for PlbDelayedTask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.plb;

public class PlbDelayedTask implements Runnable {
    public PlbDelayedTask() {}
    public PlbDelayedTask(app.plb.PlbResources a0, String a1) {}
    public void run() {}
}
