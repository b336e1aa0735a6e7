/*
 * A thread pool that records who submitted each task. execute wraps the command in a NamedRunnable
 * holding the calling thread's name. beforeExecute then renames the worker to that name, a " -->"
 * marker and the worker's previous name. On each side only the text after the last marker is kept,
 * so names do not grow with every hop.
 */
package app.backup;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TracingThreadPoolExecutor extends ThreadPoolExecutor {

    public TracingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                              TimeUnit unit, BlockingQueue<Runnable> workQueue,
                              ThreadFactory factory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory);
    }

    /**
     * Runs on the worker just before the task; for example, a submitter named "main" and a worker
     * named "w_0" give "main -->w_0". The new name stays after the task ends, and tasks that are
     * not NamedRunnable leave the name unchanged.
     */
    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        if (r instanceof NamedRunnable) {
            NamedRunnable runnable = (NamedRunnable) r;
            String taskTrace = runnable.name;
            String idxTag = " -->";
            int taskIdx = taskTrace.lastIndexOf(idxTag);
            if (taskIdx != -1) {
                taskTrace = SdkUtils.safeSubstring(taskTrace, taskIdx + idxTag.length());
            }

            String threadTrace = t.getName();
            int threadIdx = threadTrace.lastIndexOf(idxTag);
            if (threadIdx != -1) {
                threadTrace = SdkUtils.safeSubstring(threadTrace, threadIdx + idxTag.length());
            }

            String name = taskTrace + idxTag + threadTrace;
            t.setName(name);
        }
        super.beforeExecute(t, r);
    }

    @Override
    public final void execute(Runnable command) {
        NamedRunnable namedRunnable = new NamedRunnable();
        namedRunnable.name = Thread.currentThread().getName();
        namedRunnable.runnable = command;
        super.execute(namedRunnable);
    }

}
