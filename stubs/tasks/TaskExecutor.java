// Stand-in for tasks.TaskExecutor, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package tasks;

public class TaskExecutor {
}
