// Stand-in for executor.ExecutorHolder, the Pangle (ByteDance) ad SDK's shared scheduler (renamed): one daemon thread that runs the render timeouts; nothing reaches a network.
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder {
    private static ScheduledExecutorService scheduler;

    public static synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "render-timeout");
                thread.setDaemon(true);
                return thread;
            });
        }
        return scheduler;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return getScheduler();
    }
}
