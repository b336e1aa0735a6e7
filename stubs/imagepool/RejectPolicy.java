// Stand-in for imagepool.RejectPolicy, Pangle's (ByteDance) image loader (renamed): a refused task runs on the caller's thread; only the members the bundled code calls.
package imagepool;

public class RejectPolicy implements java.util.concurrent.RejectedExecutionHandler {
    @Override public void rejectedExecution(Runnable task, java.util.concurrent.ThreadPoolExecutor pool) { if (!pool.isShutdown()) task.run(); }
}
