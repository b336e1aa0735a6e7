// Stand-in for TaskRunnable, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package tasks;

public class TaskRunnable {
    public TaskRunnable() {}
    public void run() {}
}
