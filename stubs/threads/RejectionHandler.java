// Stand-in for threads.RejectionHandler, Pangle's (ByteDance) thread pools (renamed): a refused task runs on the caller's thread; only the members the bundled code calls.
package threads;

public class RejectionHandler implements java.util.concurrent.RejectedExecutionHandler {
    @Override public void rejectedExecution(Runnable task, java.util.concurrent.ThreadPoolExecutor pool) { if (!pool.isShutdown()) task.run(); }
}
