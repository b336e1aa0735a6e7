// Stand-in for app.threads.ExecutorHolder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.threads;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
public class ExecutorHolder {
    private static ScheduledExecutorService scheduled;
    private static ThreadPoolExecutor executor;
    public static synchronized ScheduledExecutorService getScheduled() {
        if (scheduled == null) scheduled = new ScheduledThreadPoolExecutor(1);
        return scheduled;
    }
    public static synchronized ThreadPoolExecutor getDefault() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
