// Stand-in for tasks.TaskExecutorHolder, play-services tasks' executor (shrunk copy); only the members the bundled code calls.
package tasks;

public class TaskExecutorHolder {
    public static final TaskExecutor EXECUTOR = new TaskExecutor();
}
