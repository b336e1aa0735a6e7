// Stand-in for threads.PoolBuilder, Pangle's (ByteDance) thread pools (renamed): builds a thread pool; only the members the bundled code calls.
package threads;

public class PoolBuilder {
    public String name;
    public int corePoolSize, maximumPoolSize;
    public long keepAliveTime;
    public java.util.concurrent.TimeUnit unit;
    public java.util.concurrent.BlockingQueue<Runnable> workQueue;
    public java.util.concurrent.RejectedExecutionHandler rejectionHandler;
    public java.util.concurrent.ThreadFactory threadFactory;
    public java.util.concurrent.ThreadPoolExecutor build() { return new java.util.concurrent.ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, rejectionHandler); }
}
