/*
 * Named task wrapper that runs the given TaskRunnable under the task name _getSystemPropertyTask.
 */
package app.util;

import tasks.BaseTask;
import tasks.TaskRunnable;

public final class SystemPropertyTask extends BaseTask {
    public final TaskRunnable task;

    public SystemPropertyTask(TaskRunnable taskRunnable) {
        super("_getSystemPropertyTask");
        task = taskRunnable;
    }

    @Override
    public final void run() {
        task.run();
    }
}
