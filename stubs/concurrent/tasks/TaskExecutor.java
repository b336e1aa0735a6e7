// Stand-in for TaskExecutor, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package concurrent.tasks;

public class TaskExecutor {
    public TaskExecutor() {}
}
