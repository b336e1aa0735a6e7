/*
 * Runnable that reports a DefaultSdkException whose message is "submit error with result in " plus
 * the task's name. This keeps result-returning submissions apart from plain ones.
 */
package concurrent.tasks;

import ads.session.DefaultSdkException;

/**
 * Reports a submit-with-result error of a task.
 */
public final class SubmitResultErrorLogger implements Runnable {

    public final TaskInfo task;

    public SubmitResultErrorLogger(TaskInfo task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        String message = "submit error with result in ".concat(this.task.getName());
        (new DefaultSdkException(message)).report();
    }
}
