/*
 * Runnable that reports a DefaultSdkException naming the task that failed to execute. A task named
 * loader gives the message "execute error in loader".
 */
package concurrent.tasks;

import ads.session.DefaultSdkException;

/**
 * Reports an execute error of a task.
 */
public final class ExecuteErrorLogger implements Runnable {

    public final TaskInfo task;

    public ExecuteErrorLogger(TaskInfo task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        String message = "execute error in ".concat(task.getName());
        (new DefaultSdkException(message)).report();
    }
}
