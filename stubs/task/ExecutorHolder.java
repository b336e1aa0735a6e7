// Stand-in for ExecutorHolder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package task;

public class ExecutorHolder {
    public static java.util.concurrent.ExecutorService executor;
    public ExecutorHolder() {}
    public static java.util.concurrent.ExecutorService getExecutor() { if (executor == null) executor = java.util.concurrent.Executors.newSingleThreadExecutor(); return executor; }
}
