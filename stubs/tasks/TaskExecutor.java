// Stand-in for tasks.TaskExecutor, play-services tasks' direct executor (shrunk copy): runs each listener on the calling thread.
package tasks;

public class TaskExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
