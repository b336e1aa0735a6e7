// Stand-in for BaseTask, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package tasks;

public class BaseTask {
    public BaseTask() {}
    public BaseTask(String a0) {}
    public void run() {}
}
