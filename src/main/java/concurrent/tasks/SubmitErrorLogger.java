/*
 * Runnable that reports a DefaultSdkException whose message is "submit error in " followed by the
 * task's name.
 */
package concurrent.tasks;

import ads.session.DefaultSdkException;

/**
 * Reports a submit error of a task.
 */
public final class SubmitErrorLogger implements Runnable {

    public final TaskInfo task;

    public SubmitErrorLogger(TaskInfo task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        String message = "submit error in ".concat(task.getName());
        (new DefaultSdkException(message)).report();
    }
}
