// Stand-in for TaskRunner, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.task;

public class TaskRunner {
    public TaskRunner() {}
    public static void execute(Runnable a0) {}
}
