// Stand-in for the AppLovin SDK's task manager (ads.core.TaskManager), an internal no served package holds: it runs
// the tasks it is handed on one background thread; nothing it runs reaches a network here.
package ads.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void submit(Runnable task, Object queue) {
        executor.execute(task);
    }

    public void C(Runnable task, Object queue) {
        executor.execute(task);
    }

    public void schedule(Runnable task, Object queue, long delayMillis, boolean onMain) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
